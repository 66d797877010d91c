/*
 * Creates, updates or deletes a vehicle of the current store through the HTTP API, and fetches an
 * AliOss object for image upload. Each method builds one request on AppService.getHttpApi(),
 * subscribes on the io scheduler and receives the result on the Android main thread. It then
 * reports to the EditCarMvpView. The store id and user id are read from GenApplication statics at
 * call time rather than passed in by the caller. Every Subscription is kept in the inherited
 * mCompositeSubscription alongside the presenter's other requests.
 */
package top.sydedor.yonggeche.ui.presenter;

import java.math.BigDecimal;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.AliOss;
import top.sydedor.model.gen.pojo.Car;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.EditCarMvpView;

public class EditCarPresenter extends BasePresenter<EditCarMvpView> {

    /**
     * Creates a car. The arguments are forwarded in the same order the API's addCar takes them, so
     * a change to this parameter list has to be matched in that call. Prices are kept as
     * BigDecimal.
     */
    public void addCar(String carNo, String img, String model, String brand, String auto, String capacity, String turboBoost, String roadLimit, BigDecimal rentPrice, BigDecimal holidayRentPrice, BigDecimal halfPrice, BigDecimal dayPrice, BigDecimal holidayHalfPrice, BigDecimal holidayDayPrice, int sendEnabled, String sendComment, BigDecimal deposit, int distance) {

        Subscription subscription = AppService.getHttpApi()
                .addCar(GenApplication.storeId, GenApplication.sUid, carNo, img, model, brand, auto, capacity, turboBoost, roadLimit, rentPrice, holidayRentPrice, halfPrice, dayPrice, holidayHalfPrice, holidayDayPrice, sendEnabled, sendComment, deposit, distance)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Car>() {
                    @Override
                    public void call(Car car) {
                        // The returned Car is ignored; the view only learns that the add
                        // succeeded.
                        getMvpView().addSuccess();
                    }
                }, new ThrowableAction());

        mCompositeSubscription.add(subscription);
    }


    /**
     * Only forwards the AliOss response to the view's uploadImg; no upload happens in this
     * presenter.
     */
    public void fetchAliOss() {
        Subscription s = AppService.getHttpApi()
                .fetchOss()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<AliOss>() {
                    @Override
                    public void call(AliOss aliOss) {
                        getMvpView().uploadImg(aliOss);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(s);
    }

    /**
     * carId and type are passed to the API unchanged, together with the current store id.
     */
    public void deleteCar(int carId, int type) {
        Subscription s = AppService.getHttpApi()
                .deleteCar(GenApplication.storeId, carId, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getMvpView().deleteSuccess();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(s);


    }

    /**
     * Sends the same payload as addCar plus carId, but to updateVehicle. Success reuses the view's
     * addSuccess callback, so the view gets the same signal for an edit as for an add.
     */
    public void editCar(int carId, String carNo, String img, String model, String brand, String auto, String capacity, String turboBoost, String roadLimit, BigDecimal rentPrice, BigDecimal holidayRentPrice, BigDecimal halfPrice, BigDecimal dayPrice, BigDecimal holidayHalfPrice, BigDecimal holidayDayPrice, int sendEnabled, String sendComment, BigDecimal deposit, int distance) {

        Subscription subscription = AppService.getHttpApi()
                .updateVehicle(GenApplication.storeId, carId, GenApplication.sUid, carNo, img, model, brand, auto, capacity, turboBoost, roadLimit, rentPrice, holidayRentPrice, halfPrice, dayPrice, holidayHalfPrice, holidayDayPrice, sendEnabled, sendComment, deposit, distance)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getMvpView().addSuccess();
                    }
                }, new ThrowableAction());

        mCompositeSubscription.add(subscription);
    }
}
