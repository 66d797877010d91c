/*
 * Holds the signed-in user's profile, role, token and account figures. Only nickname, avatar and
 * gender have setters, so a profile edit can update this object locally while id, token, role,
 * phone, counts and balance keep the values they were filled with.
 */
package top.sydedor.model.gen.pojo;

/**
 * The signed-in user: profile, role, token and account summary.
 */
public class User {
    private int id;
    /**
     * The token is a plain string; this class neither checks nor renews it.
     */
    private String token;
    private int role;
    private String phone;
    private String nickname;
    private String avatar;
    private int gender;
    private int collectCount;
    private int orderCount;
    private double balance;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public int getRole() {
        return role;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public double getBalance() {
        return balance;
    }
}
