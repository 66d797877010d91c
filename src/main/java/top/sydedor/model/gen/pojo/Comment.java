/*
 * Holds one reply to a topic: the author's nickname and avatar, its text, and its creation time as
 * a long; nothing here can be changed.
 */
package top.sydedor.model.gen.pojo;

/**
 * A comment on a community topic.
 */
public class Comment {
    private String nickname;
    private String avatar;
    private long created;
    private String content;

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
}
