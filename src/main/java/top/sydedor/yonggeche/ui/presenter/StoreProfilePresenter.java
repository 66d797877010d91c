/*
 * Loads and edits the current store's profile and fetches the AliOss object the view needs to
 * upload images. getProfile and updateProfile both address the store through the static
 * GenApplication.storeId, and updateProfile also sends GenApplication.sUid, so both must be set
 * before these methods run. fetchAliOss only hands the AliOss result to the view's uploadImg; any
 * upload happens in the view. Every request runs on the io scheduler, is handled on the main
 * thread and is registered with mCompositeSubscription; errors go to ThrowableAction.
 */
package top.sydedor.yonggeche.ui.presenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.AliOss;
import top.sydedor.model.gen.pojo.Store;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.StoreProfileMvpView;

public class StoreProfilePresenter extends BasePresenter<StoreProfileMvpView> {

    /**
     * The profile fetched is whichever store GenApplication.storeId names at call time, not one
     * passed in by the caller.
     */
    public void getProfile() {

        Subscription subscription = AppService.getHttpApi()
                .getStoreInfo(GenApplication.storeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Store>() {
                               @Override
                               public void call(Store store) {
                                   getMvpView().initProfile(store);
                               }
                           }, new ThrowableAction()
                );
        mCompositeSubscription.add(subscription);

    }

    /**
     * Every argument is forwarded to updateStoreInfo in the same order after storeId and sUid; the
     * three parameters ending in Json are passed as already-built strings, with no parsing or
     * checking here.
     */
    public void updateProfile(String storeName,
                              String imagePathJson,
                              String description,
                              String chargingStandardJson,
                              String vehicleDeliveryStrategyJson,
                              String province,
                              String city,
                              String district,
                              String detailedAddress,
                              double longitude,
                              double latitude,
                              String serviceMobile) {
        Subscription subscription = AppService.getHttpApi()
                .updateStoreInfo(GenApplication.storeId,
                        GenApplication.sUid,
                        storeName,
                        imagePathJson,
                        description,
                        chargingStandardJson,
                        vehicleDeliveryStrategyJson,
                        province,
                        city,
                        district,
                        detailedAddress,
                        longitude,
                        latitude,
                        serviceMobile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Store>() {
                               @Override
                               public void call(Store store) {
                                   // The Store the server returns is not passed on; the view only
                                   // learns that the update succeeded and must fetch again to show
                                   // the saved values.
                                   getMvpView().updateSuccess();
                               }
                           }, new ThrowableAction()
                );
        mCompositeSubscription.add(subscription);
    }

    public void fetchAliOss() {

        Subscription subscription = AppService.getHttpApi()
                .fetchOss()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<AliOss>() {
                               @Override
                               public void call(AliOss aliOss) {
                                   // The AliOss result is passed through unchanged.
                                   getMvpView().uploadImg(aliOss);
                               }
                           }, new ThrowableAction()
                );
        mCompositeSubscription.add(subscription);
    }
}
