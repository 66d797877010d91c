/*
 * Feeds the implementer four separate results: the Banner list, the RecStore list, the RecCar list
 * and a MsgCount. Each arrives through its own callback, and nothing in the contract fixes their
 * order.
 */
package top.sydedor.yonggeche.ui.mvpview;

import java.util.List;

import top.sydedor.model.gen.pojo.Banner;
import top.sydedor.model.gen.pojo.MsgCount;
import top.sydedor.model.gen.pojo.RecCar;
import top.sydedor.model.gen.pojo.RecStore;
import top.sydedor.ui.base.MvpView;

public interface IndexMvpView extends MvpView {
    void initBanner(List<Banner> bannerList);

    void initStore(List<RecStore> storeList);

    void initCars(List<RecCar> carList);

    void setUpMsgCounts(MsgCount msgCount);
}
