/*
 * Read-only review, filled by reflection. created is a long, and imgs arrives as one String rather
 * than a list; it is returned exactly as received.
 */
package top.sydedor.model.gen.pojo;

/**
 * A customer's review of a rental.
 */
public class CarComment {
    private String nickname;
    private String avatar;
    private long created;
    private String content;
    private String imgs;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getCreated() {
        return created;
    }

    public String getContent() {
        return content;
    }

    public String getImgs() {
        return imgs;
    }
}
