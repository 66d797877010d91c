/*
 * Single callback delivering a CarBrands result to the implementing screen.
 */
package top.sydedor.yonggeche.ui.mvpview;

import top.sydedor.model.gen.pojo.CarBrands;
import top.sydedor.ui.base.MvpView;

public interface CarBrandMvpView extends MvpView {
    void setUpBrands(CarBrands brands);
}
