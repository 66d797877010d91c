/*
 * Detail callbacks: the OrderIndex to show, a no-argument refresh request, and a PayBean from pay.
 */
package top.sydedor.yonggeche.ui.mvpview;

import top.sydedor.model.gen.pojo.OrderIndex;
import top.sydedor.model.gen.pojo.PayBean;
import top.sydedor.ui.base.MvpView;

public interface HireDetailMvpView extends MvpView {
    void initDetail(OrderIndex orderIndex);

    void onRefresh();

    void pay(PayBean payBean);
}
