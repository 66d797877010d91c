package top.sydedor.model.gen.pojo;

import java.util.List;

/**
 * The cart entries of one store.
 */
public class CartIndex {
    private List<Cart> orderCartVoList;

    public List<Cart> getOrderCartVoList() {
        return orderCartVoList;
    }
}
