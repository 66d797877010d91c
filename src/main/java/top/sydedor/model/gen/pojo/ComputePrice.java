/*
 * Carries one read-only figure, the total for a cart entry's chosen options.
 */
package top.sydedor.model.gen.pojo;

/**
 * The price of a cart entry for the chosen package and options.
 */
public class ComputePrice {
    private double totalPrice;

    public double getTotalPrice() {
        return totalPrice;
    }
}
