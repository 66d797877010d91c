/*
 * Fetches the stores around a given point and passes them to the view's fetchStoresNearby. Each
 * call cancels the previous fetch tracked in mLastFetch, so a quick series of location updates
 * delivers only the last result.
 */
package top.sydedor.yonggeche.ui.presenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Store;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.NearbyMvpView;

public class NearbyPresenter extends BasePresenter<NearbyMvpView> {
    /**
     * Holds the subscription of the newest fetch. It is null until the first call and replaced on
     * every call after that.
     */
    private Subscription mLastFetch;

    public void fetchStoresNearby(double lat, double lng) {
        // Only the latest place's stores are shown: an earlier request still under way is dropped.
        if (mLastFetch != null) {
            mLastFetch.unsubscribe();
        }
        // The API takes longitude before latitude, which is the reverse of this method's parameter
        // order, so the two values are swapped here.
        Subscription subscription = AppService.getHttpApi().fetchStoresNearby(GenApplication.sUid, lng, lat, 0, 0, 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Store>>() {
                    @Override
                    public void call(List<Store> stores) {
                        getMvpView().fetchStoresNearby(stores);
                    }
                }, new ThrowableAction());
        mLastFetch = subscription;
        mCompositeSubscription.add(subscription);
    }
}
