/*
 * Pairs an int id with an isZan flag, each set and read through plain accessors, as an event
 * payload.
 */
package top.sydedor.yonggeche.model.event;

public class ZanEvent {
    private boolean isZan;
    private int id;

    public boolean isZan() {
        return isZan;
    }

    public void setZan(boolean zan) {
        isZan = zan;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
