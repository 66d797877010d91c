/*
 * Receives the CartIndex list, a signal after a deletion, and the pay and payOrder results (a
 * PayBean and a SimpleOrder), the same pair that ChargeMvpView declares.
 */
package top.sydedor.yonggeche.ui.mvpview;

import java.util.List;

import top.sydedor.model.gen.pojo.CartIndex;
import top.sydedor.model.gen.pojo.PayBean;
import top.sydedor.model.gen.pojo.SimpleOrder;
import top.sydedor.ui.base.MvpView;

public interface CartMvpView extends MvpView {


    void initCarts(List<CartIndex> cartList);

    void deleteSuccess();

    void pay(PayBean result);

    void payOrder(SimpleOrder result);
}
