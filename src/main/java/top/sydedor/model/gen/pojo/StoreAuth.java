/*
 * Holds the verification status and refusal reason; only status has a setter, so the client can
 * update it locally without touching the reason.
 */
package top.sydedor.model.gen.pojo;

/**
 * The state of the user's merchant verification: -1 none, 0 pending, 1 passed, 2 refused with a reason.
 */
public class StoreAuth {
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
