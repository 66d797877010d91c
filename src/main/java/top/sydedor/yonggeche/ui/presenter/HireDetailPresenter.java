/*
 * Drives a rental order's detail screen: it loads the order and sends the cancel, pick-up, return
 * and pay actions for it. Every request carries the order id and GenApplication.sUid. Cancel,
 * pick-up and return show a toast and then ask the view to refresh, since their Void responses
 * carry no new order data. Payment differs: its errors are turned into a message shown through the
 * view instead of going to the shared ThrowableAction. Requests run on the io scheduler and report
 * on the main thread.
 */
package top.sydedor.yonggeche.ui.presenter;

import android.text.TextUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.OrderIndex;
import top.sydedor.model.gen.pojo.PayBean;
import top.sydedor.model.http.HttpErrorHelper;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.HireDetailMvpView;

public class HireDetailPresenter extends BasePresenter<HireDetailMvpView> {

    /**
     * Fetches the OrderIndex for orderId and passes it to initDetail unchanged.
     */
    public void getDetail(int orderId) {
        Subscription subscription = AppService.getHttpApi()
                .getHireDetail(orderId, GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<OrderIndex>() {
                               @Override
                               public void call(OrderIndex orderIndex) {
                                   getMvpView().initDetail(orderIndex);
                               }
                           }
                        , new ThrowableAction()
                );
        mCompositeSubscription.add(subscription);
    }


    /**
     * reason is sent as given; nothing here checks it for empty text.
     */
    public void cancelOrder(int orderId, String reason) {
        Subscription subscription = AppService.getHttpApi()
                .cancelOrder(orderId, GenApplication.sUid, reason)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                               @Override
                               public void call(Void aVoid) {
                                   CommonUtil.showToastTip("取消成功");
                                   // Asking the view to refresh after the toast is what brings the
                                   // changed order state onto the screen.
                                   getMvpView().onRefresh();
                               }
                           }
                        , new ThrowableAction()
                );
        mCompositeSubscription.add(subscription);
    }

    /**
     * Confirms that the car was picked up, using the same toast-then-refresh pattern as
     * cancelOrder.
     */
    public void getHireCar(int orderId) {
        Subscription subscription = AppService.getHttpApi()
                .getHireCar(orderId, GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                               @Override
                               public void call(Void aVoid) {
                                   CommonUtil.showToastTip("确认取车成功");
                                   getMvpView().onRefresh();
                               }
                           }
                        , new ThrowableAction()
                );
        mCompositeSubscription.add(subscription);
    }

    /**
     * Confirms that the car was returned, following the same pattern.
     */
    public void returnHireCar(int orderId) {
        Subscription subscription = AppService.getHttpApi()
                .returnHireCar(orderId, GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                               @Override
                               public void call(Void aVoid) {
                                   CommonUtil.showToastTip("确认还车成功");
                                   getMvpView().onRefresh();
                               }
                           }
                        , new ThrowableAction()
                );
        mCompositeSubscription.add(subscription);
    }

    /**
     * payType and pwd are forwarded to the API, and the resulting PayBean goes to the view's pay
     * method for the next step.
     */
    public void pay(int orderId, int payType, String pwd) {
        Subscription subscription = AppService.getHttpApi()
                .pay(orderId, GenApplication.sUid, orderId, payType, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PayBean>() {
                               @Override
                               public void call(PayBean payBean) {
                                   getMvpView().pay(payBean);
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // The message comes from HttpErrorHelper.parseMessage. An empty
                                // message shows nothing, and an exception thrown while parsing
                                // falls back to a fixed tip, so a parse failure still tells the
                                // user something.
                                try {
                                    String msg = HttpErrorHelper.parseMessage(throwable).getMsg();
                                    if (!TextUtils.isEmpty(msg))
                                        getMvpView().showTipMessage(msg);
                                } catch (Exception e) {
                                    getMvpView().showTipMessage("服务异常");
                                }
                            }
                        }
                );
        mCompositeSubscription.add(subscription);
    }
}
