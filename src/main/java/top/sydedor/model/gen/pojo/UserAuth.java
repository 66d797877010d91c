/*
 * Holds the verification status and refusal reason; only status has a setter, so it can be changed
 * locally while the reason stays as read.
 */
package top.sydedor.model.gen.pojo;

/**
 * The state of the user's driver verification: -1 none, 0 pending, 1 passed, 2 refused with a reason.
 */
public class UserAuth {
    private int status;
    private String reason;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }
}
