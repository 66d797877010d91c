/*
 * Fetches the wallet of the user in GenApplication.sUid and hands it to BalanceMvpView.initWallet.
 * The request runs on the IO scheduler and the result arrives on the main thread. Failures go to
 * ThrowableAction, and the Subscription is held in mCompositeSubscription.
 */
package top.sydedor.yonggeche.ui.presenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Wallet;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.BalanceMvpView;

public class BalancePresenter extends BasePresenter<BalanceMvpView> {
    public void getUserWallet() {
        Subscription subscription = AppService.getHttpApi()
                .getUserWallet(GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Wallet>() {
                    @Override
                    public void call(Wallet wallet) {
                        getMvpView().initWallet(wallet);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }
}
