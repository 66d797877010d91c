/*
 * Receives a refresh flag, a list of Car entries, and a no-argument signal after a deletion
 * succeeds.
 */
package top.sydedor.yonggeche.ui.mvpview;

import java.util.List;

import top.sydedor.model.gen.pojo.Car;
import top.sydedor.ui.base.MvpView;

public interface CollectionMvpView extends MvpView {
    void refresh(boolean isRefresh);

    void initCars(List<Car> cars);

    void deleteSuccess();
}
