/*
 * Receives the Brand list and the Car list through separate callbacks, plus a refresh flag through
 * setRefresh.
 */
package top.sydedor.yonggeche.ui.mvpview;

import java.util.List;

import top.sydedor.model.gen.pojo.Brand;
import top.sydedor.model.gen.pojo.Car;
import top.sydedor.ui.base.MvpView;

public interface SelectCarMvpView extends MvpView {
    void initBrands(List<Brand> brandList);

    void initCar(List<Car> carList);

    void setRefresh(boolean isRefresh);
}
