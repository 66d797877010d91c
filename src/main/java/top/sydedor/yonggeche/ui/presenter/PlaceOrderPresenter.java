/*
 * Gathers what the order form needs (insurance options, the default address, the full address
 * list, coupons for a business and a price quote), then places a rental order and pays for it.
 * Each loader passes its result straight to one view method. placeOrder hands the created
 * SimpleOrder to payOrder, and pay hands the PayBean to the view's pay. Requests run on IO,
 * callbacks run on the main thread, and subscriptions are kept in mCompositeSubscription. pay
 * turns the server's error text into a view message itself, while getDefaultAddress drops errors.
 */
package top.sydedor.yonggeche.ui.presenter;

import android.text.TextUtils;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Address;
import top.sydedor.model.gen.pojo.Compute;
import top.sydedor.model.gen.pojo.Coupon;
import top.sydedor.model.gen.pojo.Insurance;
import top.sydedor.model.gen.pojo.PayBean;
import top.sydedor.model.gen.pojo.SimpleOrder;
import top.sydedor.model.http.HttpErrorHelper;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.PlaceOrderMvpView;

public class PlaceOrderPresenter extends BasePresenter<PlaceOrderMvpView>{

    /**
     * No uid is sent, so the insurance list is the same for every user.
     */
    public void getInsurance() {
        Subscription subscription = AppService.getHttpApi().getInsurance()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Insurance>>() {
                    @Override
                    public void call(List<Insurance> list) {
                        getMvpView().initInsurance(list);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    /**
     * A failure here makes no call on the view at all: no setAddress and no message, so the form
     * keeps whatever address it already had.
     */
    public void getDefaultAddress(){
        Subscription subscription = AppService.getHttpApi().getDefaultAddress(GenApplication.sUid)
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

    /**
     * Loads the full list for picking another address. Unlike getDefaultAddress, its errors go to
     * ThrowableAction.
     */
    public void getAddressList(){
        Subscription subscription = AppService.getHttpApi().getAddresses(GenApplication.sUid)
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
     * The quote depends only on the car and the time range, and the result reaches computeResult
     * unchanged.
     */
    public void computePrice(int carId, long startTime, long endTime){
        Subscription subscription = AppService.getHttpApi().compute(carId, startTime, endTime)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Compute>() {
                    @Override
                    public void call(Compute compute) {
                        getMvpView().computeResult(compute);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    /**
     * Coupons are looked up by businessId alone, with no user id.
     */
    public void getCoupons(int businessId){
        Subscription subscription = AppService.getHttpApi().getCoupons(businessId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Coupon>>() {
                    @Override
                    public void call(List<Coupon> couponList) {
                        getMvpView().initCoupons(couponList);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    /**
     * Every choice from the form goes to placeRentOrder together with sUid. On success, the
     * returned SimpleOrder goes to payOrder so the view has the created order for the payment
     * step.
     */
    public void placeOrder(final int businessId, final int carId, int couponId, String oilOption, int insuranceId, int addressId, long startTime, long endTime){
        Subscription subscription = AppService.getHttpApi().placeRentOrder(GenApplication.sUid, businessId, carId, couponId, oilOption, insuranceId, addressId, startTime, endTime)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<SimpleOrder>() {
                    @Override
                    public void call(SimpleOrder order) {
                        getMvpView().payOrder(order);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }
    /**
     * paymentType and payPassword are forwarded as given; on success the PayBean is handed to the
     * view's pay.
     */
    public void pay(int orderId, int paymentType, String payPassword) {
        Subscription subscription = AppService.getHttpApi().pay(orderId, GenApplication.sUid, orderId, paymentType, payPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PayBean>() {
                    @Override
                    public void call(PayBean payBean) {
                        getMvpView().pay(payBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        try {
                            String info = HttpErrorHelper.parseMessage(throwable).getMsg();
                            // The server's message is shown only when it is non-empty, so a null
                            // or empty msg shows nothing.
                            if(!TextUtils.isEmpty(info)){
                                getMvpView().showTipMessage(info);
                            }
                        } catch (Exception e) {
                            // Any exception while reading the error falls back to this fixed
                            // service-error text, including a null result from parseMessage, which
                            // makes getMsg throw.
                            getMvpView().showTipMessage("服务异常");
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }
}
