/*
 * Holds one withdrawal: its amount, its type and account as strings, its creation time as a long,
 * and its status. All fields are read-only.
 */
package top.sydedor.model.gen.pojo;

/**
 * A withdrawal: 0 waiting, 1 in progress, 2 done (the tabs of WithdrawListActivity).
 */
public class Withdraw {
    private double money;
    private String type;
    private String account;
    private long created;
    private int status;

    public double getMoney() {
        return money;
    }

    public String getType() {
        return type;
    }

    public String getAccount() {
        return account;
    }

    public long getCreated() {
        return created;
    }

    public int getStatus() {
        return status;
    }
}
