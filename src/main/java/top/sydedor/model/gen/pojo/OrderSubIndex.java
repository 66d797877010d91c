/*
 * Pairs a sub-order id with its Car, its OrderSub details and a coupon description as plain text;
 * all four are read-only.
 */
package top.sydedor.model.gen.pojo;

/**
 * A sub-order with its car.
 */
public class OrderSubIndex {
    private int orderSubId;
    private Car car;
    private OrderSub orderSub;
    private String couponInfo;

    public int getOrderSubId() {
        return orderSubId;
    }

    public Car getCar() {
        return car;
    }

    public OrderSub getOrderSub() {
        return orderSub;
    }

    public String getCouponInfo() {
        return couponInfo;
    }
}
