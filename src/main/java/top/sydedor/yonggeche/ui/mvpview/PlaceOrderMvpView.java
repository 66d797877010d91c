/*
 * Order placement callbacks: a single Address and the address list, a Compute result, and the
 * Coupon and Insurance options. The payment step then delivers a SimpleOrder through payOrder and
 * a PayBean through pay. The address and insurance methods share their signatures with
 * AddCartMvpView.
 */
package top.sydedor.yonggeche.ui.mvpview;

import java.util.List;

import top.sydedor.model.gen.pojo.Address;
import top.sydedor.model.gen.pojo.Compute;
import top.sydedor.model.gen.pojo.Coupon;
import top.sydedor.model.gen.pojo.Insurance;
import top.sydedor.model.gen.pojo.PayBean;
import top.sydedor.model.gen.pojo.SimpleOrder;
import top.sydedor.ui.base.MvpView;

public interface PlaceOrderMvpView extends MvpView {
    void setAddress(Address address);

    void initAddressList(List<Address> addressList);

    void computeResult(Compute compute);

    void initCoupons(List<Coupon> couponList);

    void initInsurance(List<Insurance> insuranceList);

    void payOrder(SimpleOrder result);

    void pay(PayBean payBean);
}
