/*
 * Loads what a booking screen needs (insurance options, the user's default address and the address
 * list), prices a chosen rental and submits it to the cart. Each result goes to AddCartMvpView.
 * Every method starts one request from AppService.getHttpApi(), runs it on the IO scheduler,
 * delivers the result on the Android main thread and adds its Subscription to the base class's
 * mCompositeSubscription. Every request carries the shared GenApplication.sUid. The methods do not
 * depend on one another and can be called in any order.
 */
package top.sydedor.yonggeche.ui.presenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Address;
import top.sydedor.model.gen.pojo.Cart;
import top.sydedor.model.gen.pojo.ComputePrice;
import top.sydedor.model.gen.pojo.Insurance;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.AddCartMvpView;

public class AddCartPresenter extends BasePresenter<AddCartMvpView> {
    public void getInsurance() {
        // subscribeOn acts on the source wherever it sits in the chain, so the HTTP call still
        // runs on the IO scheduler while observeOn moves results and errors to the main thread for
        // the view.
        Subscription subscription = AppService.getHttpApi()
                .getInsurance()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Insurance>>() {
                    @Override
                    public void call(List<Insurance> insurances) {
                        getMvpView().initInsurance(insurances);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    public void getDefaultAddress() {
        Subscription subscription = AppService.getHttpApi()
                .getDefaultAddress(GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Address>() {
                    @Override
                    public void call(Address address) {
                        getMvpView().setAddress(address);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    public void getAddressList() {
        Subscription subscription = AppService.getHttpApi()
                .getAddresses(GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Address>>() {
                    @Override
                    public void call(List<Address> addresses) {
                        getMvpView().initAddressList(addresses);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    /**
     * halfOrDay is the screen's package, 0 for four hours and 1 for eight; the API takes 1 for
     * half a day and 2 for a full day.
     */
    public void addCart(int carId, long starttime, long endtime, int businessId, int addressId,
                        int insuranceId, String oilOption, int halfOrDay, int couponId) {
        Subscription subscription = AppService.getHttpApi()
                .addCart(GenApplication.sUid, carId, starttime, endtime, businessId, addressId, insuranceId, oilOption, halfOrDay + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Cart>() {
                    @Override
                    public void call(Cart cart) {
                        // Hands the Cart returned by the server to the view unchanged.
                        getMvpView().addCartSuccess(cart);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    public void computePrice(int carId, long startTime, long endTime,
                             int businessId, int addressId, int insuranceId,
                             String oilOption, int halfOrDay) {
        // Applies the same halfOrDay + 1 shift as addCart (0 becomes 1, 1 becomes 2), so a price
        // quoted here is for the same package that a later addCart sends.
        Subscription subscription = AppService.getHttpApi()
                .computePrice(GenApplication.sUid, carId, startTime, endTime, businessId, addressId, insuranceId, oilOption, halfOrDay + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<ComputePrice>() {
                    @Override
                    public void call(ComputePrice computePrice) {
                        getMvpView().onComputePrice(computePrice);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

}
