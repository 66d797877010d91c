/*
 * Backs a car detail screen: it loads a CarDetail, adds the car to or removes it from the user's
 * collection, checks whether a password has been set, and refreshes the cached user profile. Each
 * method fires one request from AppService.getHttpApi() using GenApplication.sUid, runs it on the
 * IO scheduler, observes on the main thread and registers the Subscription in
 * mCompositeSubscription. Two methods write shared state instead of calling the view with data:
 * getPasswordSet updates the static GenApplication.isPwdSet, and fetchUserProfile stores the User
 * through ModelHelper.cacheUser.
 */
package top.sydedor.yonggeche.ui.presenter;

import android.util.Log;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.CarDetail;
import top.sydedor.model.gen.pojo.PasswordStatus;
import top.sydedor.model.gen.pojo.User;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.model.service.ModelHelper;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.CarDetailMvpView;

public class CarDetailPresenter extends BasePresenter<CarDetailMvpView> {
    public void getCarDetail(int carId) {
        Subscription subscription = AppService.getHttpApi()
                .getCarDetail(carId, GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<CarDetail>() {
                    @Override
                    public void call(CarDetail carDetail) {
                        getMvpView().initCarDetail(carDetail);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Logs the error under a fixed tag first, then delegates to a fresh
                        // ThrowableAction so this failure is handled like the other requests.
                        Log.d("####", throwable.toString());
                        new ThrowableAction().call(throwable);
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    public void deleteCar(int carId, int status) {
        Subscription subscription = AppService.getHttpApi()
                .deleteCollection(GenApplication.sUid, carId, status)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // deleteCar and collectCar both end in collect(), so the view gets the
                        // same signal whichever request finished; status is forwarded unchanged in
                        // both.
                        getMvpView().collect();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    public void collectCar(int carId, int status) {
        Subscription subscription = AppService.getHttpApi()
                .collect(GenApplication.sUid, carId, status)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getMvpView().collect();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    public void getPasswordSet() {
        Subscription subscription = AppService.getHttpApi()
                .getPasswordIsSet(GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<PasswordStatus>() {
                    @Override
                    public void call(PasswordStatus passwordStatus) {
                        // Only an isSet of exactly 1 stores true; 0 or any other value stores
                        // false. The view is not called, so the flag is the only result.
                        if (passwordStatus.getIsSet() == 1) {
                            GenApplication.isPwdSet = true;
                        } else {
                            GenApplication.isPwdSet = false;
                        }
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    public void fetchUserProfile() {
        // Progress is shown here and hidden on both paths below.
        getMvpView().autoProgress(true, "");
        Subscription subscription = AppService.getHttpApi()
                .fetchUserProfile(GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        // The user is cached before progress is hidden, so the cache is already
                        // updated by the time the screen stops waiting.
                        ModelHelper.cacheUser(user);
                        getMvpView().autoProgress(false, "");
                    }
                }, new ThrowableAction() {
                    // Overrides the onThrowable hook of ThrowableAction so a failed request still
                    // hides the progress.
                    @Override
                    public void onThrowable() {
                        getMvpView().autoProgress(false, "");
                    }
                });
        mCompositeSubscription.add(subscription);
    }
}
