/*
 * Receives the OrderIndex list to show and a no-argument request to refresh the current page.
 */
package top.sydedor.yonggeche.ui.mvpview;

import java.util.List;

import top.sydedor.model.gen.pojo.OrderIndex;
import top.sydedor.ui.base.MvpView;

public interface OrderMvpView extends MvpView {
    void initList(List<OrderIndex> orderIndexList);

    void refreshCurrentPage();
}
