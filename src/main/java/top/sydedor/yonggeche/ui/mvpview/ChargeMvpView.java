/*
 * Two payment callbacks: pay delivers a PayBean and payOrder a SimpleOrder, matching CartMvpView's
 * pair.
 */
package top.sydedor.yonggeche.ui.mvpview;

import top.sydedor.model.gen.pojo.PayBean;
import top.sydedor.model.gen.pojo.SimpleOrder;
import top.sydedor.ui.base.MvpView;

public interface ChargeMvpView extends MvpView {
    void pay(PayBean result);

    void payOrder(SimpleOrder order);
}
