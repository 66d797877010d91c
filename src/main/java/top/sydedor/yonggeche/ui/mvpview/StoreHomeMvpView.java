/*
 * View callbacks for a store home screen: refresh the page, show OrderSubIndex orders, show Static
 * statistics.
 */
package top.sydedor.yonggeche.ui.mvpview;

import java.util.List;

import top.sydedor.model.gen.pojo.OrderSubIndex;
import top.sydedor.model.gen.pojo.Static;
import top.sydedor.ui.base.MvpView;

public interface StoreHomeMvpView extends MvpView {

    void refreshCurrentPage();

    void initList(List<OrderSubIndex> orders);

    void initStatic(Static statistics);
}
