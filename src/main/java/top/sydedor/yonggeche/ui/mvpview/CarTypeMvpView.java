/*
 * Single callback, onCarDetail, delivering a CarSelectDetail; CarListMvpView declares the same
 * method.
 */
package top.sydedor.yonggeche.ui.mvpview;

import top.sydedor.model.gen.pojo.CarSelectDetail;
import top.sydedor.ui.base.MvpView;

public interface CarTypeMvpView extends MvpView {
    void onCarDetail(CarSelectDetail carSelectDetail);
}
