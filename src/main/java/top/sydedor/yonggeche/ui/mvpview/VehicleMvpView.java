package top.sydedor.yonggeche.ui.mvpview;

import java.util.List;

import top.sydedor.model.gen.pojo.Car;
import top.sydedor.ui.base.MvpView;

/**
 * Vehicle list callbacks. deleteSuccess carries the id of the removed car, and refresh carries an
 * empty flag.
 */
public interface VehicleMvpView extends MvpView {


    void initCars(List<Car> carList);

    void deleteSuccess(int carId);

    void refresh(boolean empty);
}
