/*
 * Drives a rental detail screen: loading one sub-order, confirming car pickup and return,
 * cancelling an order and paying rent. Every request sends GenApplication.sUid, runs on an IO
 * thread and reports back on the main thread. Pickup, return and cancel share one pattern: a fixed
 * success toast, then refreshPage so the view can reload rather than patch itself locally. Payment
 * differs because its errors go to the view's showTipMessage instead of ThrowableAction.
 */
package top.sydedor.yonggeche.ui.presenter;

import android.text.TextUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.OrderSubIndex;
import top.sydedor.model.gen.pojo.PayBean;
import top.sydedor.model.http.HttpErrorHelper;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.RentDetailMvpView;

public class RentDetailPresenter extends BasePresenter<RentDetailMvpView> {

    /**
     * Loads the sub-order by its id and hands the whole OrderSubIndex to initDetail. Errors go to
     * ThrowableAction.
     */
    public void getOrderSub(int subOrderId) {
        Subscription mSubscription = AppService.getHttpApi().fetchRentSubOrder(subOrderId, GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<OrderSubIndex>() {
                    @Override
                    public void call(OrderSubIndex subOrderIndex) {
                        getMvpView().initDetail(subOrderIndex);

                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(mSubscription);
    }

    /**
     * Takes an order id, not a sub-order id. The response body is empty, so only successful
     * completion matters.
     */
    public void getCar(int orderId) {
        Subscription mSubscription = AppService.getHttpApi().getCar(orderId, GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void mVoid) {
                        CommonUtil.showToastTip("确认取车成功");
                        getMvpView().refreshPage();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(mSubscription);
    }

    public void returnCar(int orderId) {
        Subscription mSubscription = AppService.getHttpApi().returnCar(orderId, GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void mVoid) {
                        CommonUtil.showToastTip("确认还车成功");
                        getMvpView().refreshPage();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(mSubscription);
    }

    /**
     * msg is the cancellation text and is sent to the server as given.
     */
    public void cancelOrder(int orderId, String msg) {
        Subscription mSubscription = AppService.getHttpApi().cancelOrder(orderId, GenApplication.sUid, msg)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void mVoid) {
                        CommonUtil.showToastTip("取消成功");
                        getMvpView().refreshPage();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(mSubscription);
    }

    //支付租金
    public void pay(int subOrderId, int payForType, String userPassword) {
        // Here subscribeOn comes before observeOn, unlike the other requests. The result is the
        // same, because subscribeOn applies to the whole chain wherever it is placed.
        Subscription mSubscription = AppService.getHttpApi()
                .pay(subOrderId, GenApplication.sUid, subOrderId, payForType, userPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PayBean>() {
                    @Override
                    public void call(PayBean payBean) {
                        // The PayBean goes to the view unchanged, so anything that follows payment
                        // happens there.
                        getMvpView().pay(payBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        try {
                            // Errors go through the view's showTipMessage instead of a toast, so
                            // the screen decides how to show them. An empty message shows nothing,
                            // and a parse failure shows the generic service-error text.
                            String info = HttpErrorHelper.parseMessage(throwable).getMsg();
                            if (!TextUtils.isEmpty(info)) {
                                getMvpView().showTipMessage(info);
                            }
                        } catch (Exception e) {
                            getMvpView().showTipMessage("服务异常");
                        }

                    }
                });
        mCompositeSubscription.add(mSubscription);
    }
}
