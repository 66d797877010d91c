/*
 * Made empty and filled through setDate; until then the date reads 0.
 */
package top.sydedor.yonggeche.model.event;

/**
 * A tapped day of the booking strip, in milliseconds.
 */
public class OnDateSelect {
    private long date;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
