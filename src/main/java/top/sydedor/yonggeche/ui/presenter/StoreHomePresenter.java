/*
 * Serves the merchant home screen: the order list, accepting or declining orders, store-side
 * pickup and return, and store statistics. fetchOrders and storeStatic read
 * GenApplication.storeId, and fetchOrders and the three order actions send GenApplication.sUid, so
 * both values must be set first. Each order action shows a fixed toast on success, then calls
 * refreshCurrentPage so the list can show the server's new state.
 */
package top.sydedor.yonggeche.ui.presenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.OrderSubIndex;
import top.sydedor.model.gen.pojo.Static;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.StoreHomeMvpView;

public class StoreHomePresenter extends BasePresenter<StoreHomeMvpView> {

    public void fetchOrders(int pageCount, int typeId, long startTime, long endTime) {
        // pageCount is a zero-based page number turned into offset pageCount * 20, with 20 rows
        // per page. typeId and the time range filter the orders.
        Subscription mSubscription = AppService.getHttpApi().getBusinessOrders(GenApplication.sUid, GenApplication.storeId, typeId, pageCount * 20, 20, startTime, endTime)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<OrderSubIndex>>() {
                    @Override
                    public void call(List<OrderSubIndex> orderModels) {
                        // The success path only delivers the list and does not call autoProgress.
                        // The failure hook is the only place here that turns progress off.
                        getMvpView().initList(orderModels);
                    }
                }, new ThrowableAction() {
                    @Override
                    public void onThrowable() {
                        getMvpView().autoProgress(false, "");
                    }
                });
        mCompositeSubscription.add(mSubscription);
    }

    public void acceptOrder(int orderId, int accept) {
        Subscription mSubscription = AppService.getHttpApi().acceptOrder(orderId, GenApplication.sUid, accept)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // accept is sent to the server as given. Locally only 1 counts as
                        // accepting, so any other value, such as 0, shows the cancel-acceptance
                        // toast. It can be read inside the anonymous class because it is never
                        // reassigned.
                        if (accept == 1) {
                            CommonUtil.showToastTip("接单成功");
                        } else {
                            CommonUtil.showToastTip("取消接单成功");
                        }
                        getMvpView().refreshCurrentPage();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(mSubscription);
    }

    public void getCar(int orderId) {
        // Uses the store-side pickup endpoint, not the customer endpoint that RentDetailPresenter
        // calls.
        Subscription mSubscription = AppService.getHttpApi().storeGetCar(orderId, GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void mVoid) {
                        CommonUtil.showToastTip("确认取车成功");
                        getMvpView().refreshCurrentPage();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(mSubscription);
    }

    public void returnCar(int orderId) {
        Subscription mSubscription = AppService.getHttpApi().storeReturnCar(orderId, GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void mVoid) {
                        CommonUtil.showToastTip("确认还车成功");
                        getMvpView().refreshCurrentPage();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(mSubscription);
    }


    public void storeStatic() {
        // Statistics are fetched by store id alone and handed to initStatic.
        Subscription mSubscription = AppService.getHttpApi().getStoreStatic(GenApplication.storeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Static>() {
                    @Override
                    public void call(Static statistics) {
                        getMvpView().initStatic(statistics);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(mSubscription);
    }
}
