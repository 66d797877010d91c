/*
 * Single callback, initCity, handing the implementer a list of openArea entries.
 */
package top.sydedor.yonggeche.ui.mvpview;

import java.util.List;

import top.sydedor.model.gen.pojo.openArea;
import top.sydedor.ui.base.MvpView;

public interface ChooseCityMvpView extends MvpView {
    void initCity(List<openArea> areaList);
}
