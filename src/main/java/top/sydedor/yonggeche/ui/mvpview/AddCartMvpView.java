/*
 * Contract for adding to a cart: the implementer receives a single Address, the address list, a
 * ComputePrice, the Insurance options, and the created Cart once adding succeeds.
 */
package top.sydedor.yonggeche.ui.mvpview;

import java.util.List;

import top.sydedor.model.gen.pojo.Address;
import top.sydedor.model.gen.pojo.Cart;
import top.sydedor.model.gen.pojo.ComputePrice;
import top.sydedor.model.gen.pojo.Insurance;
import top.sydedor.ui.base.MvpView;

public interface AddCartMvpView extends MvpView {
    void setAddress(Address address);

    void initAddressList(List<Address> addressList);

    void onComputePrice(ComputePrice computePrice);

    void initInsurance(List<Insurance> insuranceList);

    void addCartSuccess(Cart cart);

}
