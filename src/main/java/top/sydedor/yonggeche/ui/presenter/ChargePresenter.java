/*
 * Tops up the user's balance in two steps. charge creates an order for the amount and passes the
 * returned SimpleOrder to the view's payOrder. The view then calls pay with that order's id and a
 * pay type. Both requests run on the io scheduler and report on the main thread. pay turns server
 * errors into tip messages itself instead of using ThrowableAction.
 */
package top.sydedor.yonggeche.ui.presenter;

import android.text.TextUtils;

import java.math.BigDecimal;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.PayBean;
import top.sydedor.model.gen.pojo.SimpleOrder;
import top.sydedor.model.http.HttpErrorHelper;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.ChargeMvpView;

public class ChargePresenter extends BasePresenter<ChargeMvpView> {

    //充值
    public void charge(BigDecimal amount){
        Subscription subscription = AppService.getHttpApi()
                .charge(GenApplication.sUid , amount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<SimpleOrder>() {
                    @Override
                    public void call(SimpleOrder simpleOrder) {
                        getMvpView().payOrder(simpleOrder);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    //后续的支付环节
    public void pay(final int orderId , final int payId){
        Subscription subscription = AppService.getHttpApi()
                .pay(orderId , GenApplication.sUid , orderId , payId , null)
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
                        // A null or empty server message shows nothing; an exception while parsing
                        // the error shows the fixed fallback tip instead.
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
