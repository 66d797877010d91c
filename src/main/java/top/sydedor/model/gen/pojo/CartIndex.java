/*
 * Pairs a store's name with its Cart entries; neither field has a setter.
 */
package top.sydedor.model.gen.pojo;

import java.util.List;

/**
 * The cart entries of one store.
 */
public class CartIndex {
    private String businessName;
    private List<Cart> orderCartVoList;

    public String getBusinessName() {
        return businessName;
    }

    public List<Cart> getOrderCartVoList() {
        return orderCartVoList;
    }
}
