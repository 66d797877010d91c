/*
 * Holds one car's sub-order as carried inside OrderSubIndex: order id and type, status, item name,
 * rental span, insurance and oil options as text, delivery address and contact, and its money. All
 * fields are read-only.
 */
package top.sydedor.model.gen.pojo;

/**
 * One car of an order: times, options, address, contact, price and status.
 */
public class OrderSub {
    private int orderId;
    private int orderType;
    private int status;
    private String orderItemName;
    private long starttime;
    private long endtime;
    /**
     * Unlike Cart, the insurance here is a text description rather than an option id.
     */
    private String insuranceOption;
    private String oilOption;
    private int addressId;
    private String address;
    private String contactName;
    private String contact;
    /**
     * totalPrice and insuranceMoney are kept apart; this class does not add or compare them.
     */
    private double totalPrice;
    private double insuranceMoney;

    public int getOrderId() {
        return orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getStatus() {
        return status;
    }

    public String getOrderItemName() {
        return orderItemName;
    }

    public long getStarttime() {
        return starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public String getInsuranceOption() {
        return insuranceOption;
    }

    public String getOilOption() {
        return oilOption;
    }

    public int getAddressId() {
        return addressId;
    }

    public String getAddress() {
        return address;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContact() {
        return contact;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getInsuranceMoney() {
        return insuranceMoney;
    }
}
