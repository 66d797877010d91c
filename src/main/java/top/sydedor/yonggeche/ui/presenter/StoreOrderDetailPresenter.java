/*
 * Runs the store-side actions on one rental sub-order: loading its detail, accepting or cancelling
 * it, and confirming car pickup and return. Each method sends one HTTP request through AppService
 * with the static GenApplication.sUid as the acting user, runs it on the io scheduler and handles
 * the result on the Android main thread. A detail load goes to the view's initDetail, while each
 * action ends with a toast and refreshPage, so the view reloads from the server instead of
 * patching local state. Failures go to ThrowableAction and do not reach the view.
 */
package top.sydedor.yonggeche.ui.presenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.OrderSubIndex;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.StoreOrderDetailMvpView;

public class StoreOrderDetailPresenter extends BasePresenter<StoreOrderDetailMvpView> {

    public void getOrderSub(int subOrderId) {

        // subscribeOn takes effect wherever it sits in the chain, so the request runs on an io
        // thread even though observeOn is written first; observeOn moves only the callback onto
        // the main thread, where the view can be touched.
        Subscription subscription = AppService.getHttpApi()
                .fetchRentSubOrder(subOrderId, GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<OrderSubIndex>() {
                               @Override
                               public void call(OrderSubIndex orderSubIndex) {
                                   getMvpView().initDetail(orderSubIndex);
                               }
                           }, new ThrowableAction()
                );
        // Keeping the subscription in mCompositeSubscription lets it be unsubscribed together with
        // the presenter's other pending requests.
        mCompositeSubscription.add(subscription);

    }


    /**
     * accept is sent to the server unchanged and also picks which toast is shown.
     */
    public void acceptOrder(final int orderId, final int accept) {

        Subscription subscription = AppService.getHttpApi()
                .acceptOrder(orderId, GenApplication.sUid, accept)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                               @Override
                               public void call(Void aVoid) {
                                   // Only exactly 1 counts as accepting; 0 or any other value
                                   // shows the cancellation message, whatever the server was
                                   // actually sent.
                                   if (accept == 1) {
                                       CommonUtil.showToastTip("接单成功");
                                   } else {
                                       CommonUtil.showToastTip("取消接单成功");
                                   }

                                   // The page is reloaded after the toast instead of being updated
                                   // in place, so what the user sees next reflects the server's
                                   // state.
                                   getMvpView().refreshPage();
                               }
                           }, new ThrowableAction()
                );
        mCompositeSubscription.add(subscription);
    }


    public void getCar(int orderId) {

        Subscription subscription = AppService.getHttpApi()
                .storeGetCar(orderId, GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                               @Override
                               public void call(Void aVoid) {
                                   CommonUtil.showToastTip("确认取车成功");
                                   // Like acceptOrder and returnCar, this shows a fixed toast
                                   // before asking the view to reload.
                                   getMvpView().refreshPage();
                               }
                           }, new ThrowableAction()
                );
        mCompositeSubscription.add(subscription);
    }


    public void returnCar(int orderId) {

        Subscription subscription = AppService.getHttpApi()
                .storeReturnCar(orderId, GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                               @Override
                               public void call(Void aVoid) {
                                   CommonUtil.showToastTip("确认还车成功");
                                   getMvpView().refreshPage();
                               }
                           }, new ThrowableAction()
                );
        mCompositeSubscription.add(subscription);
    }


}
