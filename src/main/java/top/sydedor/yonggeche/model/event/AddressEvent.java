/*
 * Both fields are set only in the constructor and have no setters, so an event cannot change after
 * AddressAdapter posts it on the bus.
 */
package top.sydedor.yonggeche.model.event;

/**
 * Asks AddressActivity to act on an address: status true sets it as default, false deletes it.
 */
public class AddressEvent {
    private int id;
    private boolean status;

    public AddressEvent(int id, boolean status) {
        this.id = id;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public boolean isStatus() {
        return status;
    }
}
