/*
 * Loads a store's profile and a page of its cars for the current user, including the user's
 * position. Car loading turns the view's refresh state on before the call and off in both
 * outcomes. Its error path parses the server message itself and shows it as a toast instead of
 * using ThrowableAction.
 */
package top.sydedor.yonggeche.ui.presenter;

import android.text.TextUtils;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Car;
import top.sydedor.model.gen.pojo.Store;
import top.sydedor.model.http.HttpErrorHelper;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.StoreDetailMvpView;

public class StoreDetailPresenter extends BasePresenter<StoreDetailMvpView> {
    public void getCars(int businessId, int type, int mPage) {
        getMvpView().refresh(true);
        // The offset is mPage * 20 with 20 rows, so page 2 asks for rows 40 to 59. businessId
        // picks the store, and type is passed through as a filter.
        Subscription mSubscription = AppService.getHttpApi().getStoreCarsForUser(businessId, GenApplication.sUid, GenApplication.sLng, GenApplication.sLat, type, mPage * 20, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Car>>() {
                    @Override
                    public void call(List<Car> cars) {
                        // Here the list is delivered before the refresh state is cleared.
                        getMvpView().initCars(cars);
                        getMvpView().refresh(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The refresh state is reset first, so it ends even if parsing the message
                        // fails.
                        getMvpView().refresh(false);
                        try {
                            String info = HttpErrorHelper.parseMessage(throwable).getMsg();
                            if (!TextUtils.isEmpty(info)) {
                                // Only non-empty messages are shown. If parsing throws, a fixed
                                // generic service-error toast is shown instead.
                                CommonUtil.showToastTip(info);
                            }
                        } catch (Exception e) {
                            CommonUtil.showToastTip("服务异常");
                        }
                    }
                });
        mCompositeSubscription.add(mSubscription);
    }


    public void getStoreDetail(int businessId) {
        // Store info comes from a separate request from the car list, so the two results can
        // arrive in either order.
        Subscription mSubscription = AppService.getHttpApi().storeInfo(businessId, GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Store>() {
                    @Override
                    public void call(Store store) {
                        getMvpView().initStoreInfo(store);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(mSubscription);
    }
}
