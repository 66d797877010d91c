/*
 * Holds one cart entry: the store, delivery address, rental span, insurance choice and the item
 * with its prices and type. Only the selected flag has a setter, so the client changes nothing
 * else on an entry.
 */
package top.sydedor.model.gen.pojo;

/**
 * A charter car waiting in the cart.
 */
public class Cart {
    private int id;
    /**
     * An int flag rather than a boolean; setSelected is the one way an entry is marked or
     * unmarked.
     */
    private int selected;
    private int businessId;
    private int addressId;
    private long starttime;
    private long endtime;
    /**
     * SubOrdersBean holds the same value under the name insuranceId; its other fields match these
     * names and types.
     */
    private int insuranceOptionId;
    private int itemId;
    private String itemName;
    private double itemPrice;
    private double totalPrice;
    private int itemType;
    private String oilOption;

    public int getId() {
        return id;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getBusinessId() {
        return businessId;
    }

    public int getAddressId() {
        return addressId;
    }

    public long getStarttime() {
        return starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public int getInsuranceOptionId() {
        return insuranceOptionId;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    /**
     * The entry's price with its insurance, as the server computes it.
     */
    public double getTotalPrice() {
        return totalPrice;
    }

    public int getItemType() {
        return itemType;
    }

    public String getOilOption() {
        return oilOption;
    }
}
