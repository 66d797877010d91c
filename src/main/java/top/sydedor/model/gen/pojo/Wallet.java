/*
 * Carries one read-only figure, a balance as a double.
 */
package top.sydedor.model.gen.pojo;

/**
 * A wallet balance.
 */
public class Wallet {
    private double balance;

    public double getBalance() {
        return balance;
    }
}
