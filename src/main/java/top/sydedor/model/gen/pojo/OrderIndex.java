/*
 * Wraps an order for display: its totals in OrderBean, its sub-orders grouped per store as lists
 * of OrderSubIndex, and a status. Every field is read-only.
 */
package top.sydedor.model.gen.pojo;

import java.util.List;

/**
 * An order with its sub-orders grouped by store.
 */
public class OrderIndex {
    private OrderBean order;
    private List<OrderSubGroupsBean> orderSubGroups;
    private int status;

    public OrderBean getOrder() {
        return order;
    }

    public List<OrderSubGroupsBean> getOrderSubGroups() {
        return orderSubGroups;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The order's totals.
     */
    public static class OrderBean {
        private int orderItemNum;
        /**
         * realMoney and insuranceMoney are separate figures; nothing here adds them together.
         */
        private double realMoney;
        private double insuranceMoney;

        public int getOrderItemNum() {
            return orderItemNum;
        }

        public double getRealMoney() {
            return realMoney;
        }

        public double getInsuranceMoney() {
            return insuranceMoney;
        }
    }

    /**
     * The sub-orders of one store.
     */
    public static class OrderSubGroupsBean {
        /**
         * One OrderSubIndex per car, each carrying its sub-order and its car.
         */
        private List<OrderSubIndex> orderSubs;

        public List<OrderSubIndex> getOrderSubs() {
            return orderSubs;
        }
    }
}
