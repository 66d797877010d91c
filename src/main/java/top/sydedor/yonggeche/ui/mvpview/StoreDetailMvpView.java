/*
 * Store page callbacks: a refresh flag, the list of Car entries, and the Store whose information
 * is shown.
 */
package top.sydedor.yonggeche.ui.mvpview;

import java.util.List;

import top.sydedor.model.gen.pojo.Car;
import top.sydedor.model.gen.pojo.Store;
import top.sydedor.ui.base.MvpView;

public interface StoreDetailMvpView extends MvpView {
    void refresh(boolean isRefresh);

    void initCars(List<Car> carList);

    void initStoreInfo(Store store);
}
