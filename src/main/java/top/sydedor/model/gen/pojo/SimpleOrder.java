/*
 * Carries only the id of the order just placed.
 */
package top.sydedor.model.gen.pojo;

/**
 * A newly placed order.
 */
public class SimpleOrder {
    private int orderId;

    public int getOrderId() {
        return orderId;
    }
}
