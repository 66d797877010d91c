/*
 * Looks up cars in the catalogue behind AppService.getHttpCarApi(): one method lists the cars for
 * a brand id, and the other fetches one car's CarSelectDetail. Both show progress before the
 * request, hide it on success or failure, deliver on the main thread and keep the Subscription in
 * mCompositeSubscription.
 */
package top.sydedor.yonggeche.ui.presenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.CarList;
import top.sydedor.model.gen.pojo.CarSelectDetail;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.ui.mvpview.CarListMvpView;

public class CarListPresenter extends BasePresenter<CarListMvpView> {

    public void fetchCarList(String carBrandId) {
        getMvpView().autoProgress(true, "");
        Subscription subscription = AppService.getHttpCarApi()
                .fetchCarList(carBrandId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<CarList>() {
                    @Override
                    public void call(CarList carList) {
                        // Progress is hidden before the list is handed over, so the view is no
                        // longer marked busy when setUpCarList runs.
                        getMvpView().autoProgress(false, "");
                        getMvpView().setUpCarList(carList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure only hides the progress; no list or error reaches the view.
                        getMvpView().autoProgress(false, "");
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    public void fetchCarDetail(String carId) {
        getMvpView().autoProgress(true, "");
        Subscription subscription = AppService.getHttpCarApi()
                .fetchCarDetail(carId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<CarSelectDetail>() {
                    @Override
                    public void call(CarSelectDetail carSelectDetail) {
                        getMvpView().autoProgress(false, "");
                        getMvpView().onCarDetail(carSelectDetail);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // As in fetchCarList, an error hides the progress and delivers nothing
                        // else to the view.
                        getMvpView().autoProgress(false, "");
                    }
                });
        mCompositeSubscription.add(subscription);
    }

}
