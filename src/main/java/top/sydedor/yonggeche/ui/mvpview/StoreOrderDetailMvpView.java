/*
 * View callbacks that show one OrderSubIndex in detail and refresh the page.
 */
package top.sydedor.yonggeche.ui.mvpview;

import top.sydedor.model.gen.pojo.OrderSubIndex;
import top.sydedor.ui.base.MvpView;

public interface StoreOrderDetailMvpView extends MvpView {
    void initDetail(OrderSubIndex subIndex);

    void refreshPage();
}
