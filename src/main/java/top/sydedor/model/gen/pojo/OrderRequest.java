/*
 * Builds the body sent when ordering from the cart: a user id, an optional coupon id and one
 * SubOrdersBean per entry. The fields are filled through setters and, apart from the sub-order
 * list, have no getters, so the object is written rather than read back.
 */
package top.sydedor.model.gen.pojo;

import java.util.List;

/**
 * The body of a charter order placed from the cart.
 */
public class OrderRequest {
    private int uid;
    /**
     * Stays 0, the int default, when setCouponId is never called.
     */
    private int couponId;
    private List<SubOrdersBean> subOrders;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public List<SubOrdersBean> getSubOrders() {
        return subOrders;
    }

    public void setSubOrders(List<SubOrdersBean> subOrders) {
        this.subOrders = subOrders;
    }

    /**
     * One cart entry to order.
     */
    public static class SubOrdersBean {
        /**
         * These fields match Cart's, except insuranceId, which Cart names insuranceOptionId;
         * copying an entry means calling each setter with the Cart getter of the same name.
         */
        private int addressId;
        private int businessId;
        private long starttime;
        private long endtime;
        private int insuranceId;
        private int itemId;
        private double itemPrice;
        private int itemType;
        private String oilOption;

        public void setAddressId(int addressId) {
            this.addressId = addressId;
        }

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
        }

        public void setStarttime(long starttime) {
            this.starttime = starttime;
        }

        public void setEndtime(long endtime) {
            this.endtime = endtime;
        }

        public void setInsuranceId(int insuranceId) {
            this.insuranceId = insuranceId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public void setItemPrice(double itemPrice) {
            this.itemPrice = itemPrice;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setOilOption(String oilOption) {
            this.oilOption = oilOption;
        }
    }
}
