/*
 * Lists the current store's cars filtered by carStatus, one page of 20 at a time, and deletes a
 * car. Both calls identify the store by GenApplication.storeId, run on the io scheduler and report
 * back on the main thread; both subscriptions are added to mCompositeSubscription.
 */
package top.sydedor.yonggeche.ui.presenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Car;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.VehicleMvpView;

public class VehiclePresenter extends BasePresenter<VehicleMvpView> {

    /**
     * Offset is mPage*20 with a limit of 20, so mPage 1 requests cars 20 to 39.
     */
    public void getCars(int carStatus, int mPage) {

        // The refresh indicator is switched on before the request and switched off again on both
        // the success path and the error path.
        getMvpView().refresh(true);
        Subscription subscription = AppService.getHttpApi()
                .getStoreCars(GenApplication.storeId, carStatus, mPage * 20, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Car>>() {
                               @Override
                               public void call(List<Car> cars) {
                                   getMvpView().initCars(cars);
                                   getMvpView().refresh(false);
                               }
                           }, new ThrowableAction() {
                               // Overriding onThrowable lets the error path clear the indicator
                               // too; initCars is not called on failure.
                               @Override
                               public void onThrowable() {
                                   getMvpView().refresh(false);
                               }
                           }
                );
        mCompositeSubscription.add(subscription);
    }

    /**
     * carStatus is final so the callback can hand the same value back to deleteSuccess once the
     * server confirms.
     */
    public void deleteCar(int carId, final int carStatus) {

        Subscription subscription = AppService.getHttpApi()
                .deleteCar(GenApplication.storeId, carId, carStatus)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                               @Override
                               public void call(Void aVoid) {
                                   getMvpView().deleteSuccess(carStatus);
                               }
                           }, new ThrowableAction()
                );
        mCompositeSubscription.add(subscription);
    }

}
