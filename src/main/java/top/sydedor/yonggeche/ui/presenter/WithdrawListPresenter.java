/*
 * Fetches paged withdrawal records for the current user, from either the personal list or the
 * business list, and delivers both to the same initList on the view. Each call passes
 * GenApplication.sUid, a status filter and a 20-item page, runs on the io scheduler and reports on
 * the main thread; failures go to ThrowableAction.
 */
package top.sydedor.yonggeche.ui.presenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Withdraw;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.WithdrawListMvpView;

public class WithdrawListPresenter extends BasePresenter<WithdrawListMvpView>{

    /**
     * The parameter order here is (mPage, status), but the request takes status before the offset;
     * mPage 3 gives offset 60 with limit 20.
     */
    public void fetchWithdrawList(int mPage, int status) {

        Subscription subscription = AppService.getHttpApi()
                .fetchWithdrawList(GenApplication.sUid,status,mPage*20,20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Withdraw>>() {
                    @Override
                    public void call(List<Withdraw> withdraws) {
                        getMvpView().initList(withdraws);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    /**
     * Identical to fetchWithdrawList except for the endpoint, so initList alone does not tell the
     * view which kind of list arrived.
     */
    public void fetchBusinessWithdrawList(int mPage, int status) {

        Subscription subscription = AppService.getHttpApi()
                .fetchBusinessWithdrawList(GenApplication.sUid,status,mPage*20,20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Withdraw>>() {
                    @Override
                    public void call(List<Withdraw> withdraws) {
                        getMvpView().initList(withdraws);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }


}
