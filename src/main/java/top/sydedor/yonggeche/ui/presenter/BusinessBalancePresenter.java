/*
 * Fetches a store's Wallet and passes it to BusinessBalanceMvpView.setUpWallet. The request runs
 * on the IO scheduler, delivery happens on the main thread, and failures are sent to
 * ThrowableAction.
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
import top.sydedor.yonggeche.ui.mvpview.BusinessBalanceMvpView;

public class BusinessBalancePresenter extends BasePresenter<BusinessBalanceMvpView> {

    public void fetchBusinessWallet() {
        Subscription subscription = AppService.getHttpApi()
                .fetchBusinessWallet(GenApplication.storeId, GenApplication.storeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Wallet>() {
                    @Override
                    public void call(Wallet wallet) {
                        getMvpView().setUpWallet(wallet);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }
}
