/*
 * Made empty and filled through setters; both ints start at 0, so an event with only orderId set
 * carries action code 0.
 */
package top.sydedor.yonggeche.model.event;

/**
 * An action on an order row: status is the action code OrderActivity switches on, and orderId is
 * the order or sub-order id that action needs.
 */
public class OrderEvent {
    private int orderId;
    private int status;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
