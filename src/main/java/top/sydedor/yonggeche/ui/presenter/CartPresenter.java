/*
 * Drives the cart screen: it loads the cart, deletes entries, places an order from an OrderRequest
 * and pays for an order. Each runs over the HTTP API on the io scheduler, and results reach
 * CartMvpView on the main thread. Ordering and paying are two steps: a successful placeOrder hands
 * the returned SimpleOrder to the view's payOrder, and pay is then called with that order's id.
 * Most errors go to ThrowableAction, but pay handles its own so the server's message reaches the
 * view.
 */
package top.sydedor.yonggeche.ui.presenter;

import android.text.TextUtils;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.CartIndex;
import top.sydedor.model.gen.pojo.OrderRequest;
import top.sydedor.model.gen.pojo.PayBean;
import top.sydedor.model.gen.pojo.SimpleOrder;
import top.sydedor.model.http.HttpErrorHelper;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.CartMvpView;

public class CartPresenter extends BasePresenter<CartMvpView>{

    public void getCart(){
        Subscription subscription = AppService.getHttpApi()
                .getCart(GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<CartIndex>>() {
                    @Override
                    public void call(List<CartIndex> cartIndices) {
                        getMvpView().initCarts(cartIndices);
                    }
                } , new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    public void placeOrder(OrderRequest request){
        // No user id is added here, unlike the other calls, so anything that identifies the user
        // must already be inside request.
        Subscription subscription = AppService.getHttpApi()
                .hireCar(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<SimpleOrder>() {
                    @Override
                    public void call(SimpleOrder simpleOrder) {
                        CommonUtil.showToastTip("下单成功");
                        getMvpView().payOrder(simpleOrder);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    public void deleteCart(String ids){
        // ids is sent unchanged as one string. Success only calls deleteSuccess; the cart is not
        // reloaded here.
        Subscription subscription = AppService.getHttpApi()
                .deleteCart(GenApplication.sUid , ids)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getMvpView().deleteSuccess();
                    }
                } , new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    public void pay(int orderId , int payType , String pwd){
        // orderId fills both the first and third argument, with the user id between them. pwd is
        // passed through as given.
        Subscription subscription = AppService.getHttpApi()
                .pay(orderId , GenApplication.sUid , orderId , payType , pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PayBean>() {
                    @Override
                    public void call(PayBean payBean) {
                        getMvpView().pay(payBean);
                    }
                } , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error is parsed by HttpErrorHelper. A null or empty message shows
                        // nothing, and any exception thrown while parsing falls back to a fixed
                        // tip text.
                        try{
                            String tip = HttpErrorHelper.parseMessage(throwable).getMsg();
                            if(!TextUtils.isEmpty(tip)){
                                getMvpView().showTipMessage(tip);
                            }
                        }catch (Exception e){
                            getMvpView().showTipMessage("服务异常");
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }
}
