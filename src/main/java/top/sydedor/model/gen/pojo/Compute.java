/*
 * Carries one read-only figure, the total price of a rent order.
 */
package top.sydedor.model.gen.pojo;

/**
 * The price of a rent order for the chosen times.
 */
public class Compute {
    private double total;

    public double getTotal() {
        return total;
    }
}
