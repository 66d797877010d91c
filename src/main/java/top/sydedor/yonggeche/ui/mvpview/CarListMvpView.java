/*
 * Receives a CarList to set up, plus a CarSelectDetail through onCarDetail, the same callback that
 * CarTypeMvpView declares.
 */
package top.sydedor.yonggeche.ui.mvpview;

import top.sydedor.model.gen.pojo.CarList;
import top.sydedor.model.gen.pojo.CarSelectDetail;
import top.sydedor.ui.base.MvpView;

public interface CarListMvpView extends MvpView {
    void setUpCarList(CarList carList);

    void onCarDetail(CarSelectDetail carSelectDetail);
}
