package top.sydedor.model.gen.pojo;

/**
 * A platform intervention the user asked for, with the platform's reply.
 */
public class Feedback {
    private String content;
    private long created;
    private String reply;

    public String getContent() {
        return content;
    }

    public long getCreated() {
        return created;
    }

    public String getReply() {
        return reply;
    }
}
