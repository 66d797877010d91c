package top.sydedor.yonggeche.ui.mvpview;

import java.util.List;

import top.sydedor.model.gen.pojo.Car;
import top.sydedor.ui.base.MvpView;

/**
 * Vehicle list callbacks. deleteSuccess carries the status the car was deleted with, and refresh
 * whether the list is refreshing.
 */
public interface VehicleMvpView extends MvpView {


    void initCars(List<Car> carList);

    void deleteSuccess(int carStatus);

    void refresh(boolean isRefresh);
}
