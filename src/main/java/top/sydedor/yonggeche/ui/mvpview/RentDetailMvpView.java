/*
 * Detail callbacks: an OrderSubIndex to show, a PayBean from pay, and a no-argument request to
 * refresh the page.
 */
package top.sydedor.yonggeche.ui.mvpview;

import top.sydedor.model.gen.pojo.OrderSubIndex;
import top.sydedor.model.gen.pojo.PayBean;
import top.sydedor.ui.base.MvpView;

public interface RentDetailMvpView extends MvpView {
    void initDetail(OrderSubIndex order);

    void pay(PayBean payBean);

    void refreshPage();
}
