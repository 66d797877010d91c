/*
 * Single callback, fetchStoresNearby, handing the implementer a list of Store entries.
 */
package top.sydedor.yonggeche.ui.mvpview;

import java.util.List;

import top.sydedor.model.gen.pojo.Store;
import top.sydedor.ui.base.MvpView;

public interface NearbyMvpView extends MvpView {
    void fetchStoresNearby(List<Store> storeList);
}
