/*
 * Lists the user's orders filtered by status and sends order actions: pick-up and return for two
 * kinds of order, plus cancellation, each tagged with GenApplication.sUid. Every action shows a
 * success toast and then calls the view's refreshCurrentPage, so the list reloads with the changed
 * status. getPasswordSet repeats MainPresenter's check and writes the same static
 * GenApplication.isPwdSet flag. All requests subscribe on IO, observe on the main thread, are
 * tracked in mCompositeSubscription and send their errors to ThrowableAction.
 */
package top.sydedor.yonggeche.ui.presenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.OrderIndex;
import top.sydedor.model.gen.pojo.PasswordStatus;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.OrderMvpView;

public class OrderPresenter extends BasePresenter<OrderMvpView> {

    public void fetchOrders(int page, int status) {
        // Pages hold 20 orders. For example, page 2 sends the status, then 40 and 20.
        Subscription subscription = AppService.getHttpApi().fetchUserOrder(GenApplication.sUid, status, page * 20, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<OrderIndex>>() {
                    @Override
                    public void call(List<OrderIndex> orderIndices) {
                        getMvpView().initList(orderIndices);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    /**
     * Confirms pick-up for the given order. Note that this API takes orderId before the user id.
     */
    public void getCar(int orderId) {
        Subscription subscription = AppService.getHttpApi().getCar(orderId, GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // returnCar and the hire-car methods reuse this same pair of pick-up and
                        // return toast texts.
                        CommonUtil.showToastTip("确认取车成功");
                        getMvpView().refreshCurrentPage();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    /**
     * Confirms the car's return for the given order and refreshes the list on success.
     */
    public void returnCar(int orderId) {
        Subscription subscription = AppService.getHttpApi().returnCar(orderId, GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        CommonUtil.showToastTip("确认还车成功");
                        getMvpView().refreshCurrentPage();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    /**
     * reason is sent exactly as given; no check for empty text is made here.
     */
    public void cancelOrder(int orderId, String reason) {
        Subscription subscription = AppService.getHttpApi().cancelOrder(orderId, GenApplication.sUid, reason)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Cancellation shows its own toast text, followed by the same refresh the
                        // other actions use.
                        CommonUtil.showToastTip("取消成功");
                        getMvpView().refreshCurrentPage();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    /**
     * Follows the same flow as getCar, but goes through the getHireCar endpoint.
     */
    public void getHireCar(int orderId) {
        Subscription subscription = AppService.getHttpApi().getHireCar(orderId, GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        CommonUtil.showToastTip("确认取车成功");
                        getMvpView().refreshCurrentPage();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    /**
     * Counterpart of returnCar on the returnHireCar endpoint; the toast and the refresh are the
     * same.
     */
    public void returnHireCar(int orderId) {
        Subscription subscription = AppService.getHttpApi().returnHireCar(orderId, GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        CommonUtil.showToastTip("确认还车成功");
                        getMvpView().refreshCurrentPage();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    public void getPasswordSet(){
        Subscription subscription = AppService.getHttpApi()
                .getPasswordIsSet(GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<PasswordStatus>() {
                    @Override
                    public void call(PasswordStatus passwordStatus) {
                        // As in MainPresenter, only 1 means set, and any other value stores false.
                        if(passwordStatus.getIsSet() == 1){
                            GenApplication.isPwdSet = true;
                        }else {
                            GenApplication.isPwdSet = false;
                        }
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }
}
