/*
 * Single callback delivering a list of RecCar entries; IndexMvpView has the same initCars
 * signature.
 */
package top.sydedor.yonggeche.ui.mvpview;

import java.util.List;

import top.sydedor.model.gen.pojo.RecCar;
import top.sydedor.ui.base.MvpView;

public interface ExperienceMvpView extends MvpView {
    void initCars(List<RecCar> carList);
}
