/*
 * Loads the user's bank cards and submits withdrawal requests, either personal or on behalf of the
 * store. fetchCardList feeds the view's initList; both withdraw methods send the same account
 * details, amount and pay password, show the same confirmation toast and call success() once the
 * server accepts. Each request runs on the io scheduler, reports on the main thread and is
 * registered with mCompositeSubscription.
 */
package top.sydedor.yonggeche.ui.presenter;

import java.math.BigDecimal;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.BankCard;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.WithdrawMvpView;

public class WithdrawPresenter extends BasePresenter<WithdrawMvpView> {

    public void fetchCardList() {

        Subscription subscription = AppService.getHttpApi()
                .getCardList(GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<BankCard>>() {
                               @Override
                               public void call(List<BankCard> bankCardList) {
                                   getMvpView().initList(bankCardList);
                               }
                           }, new ThrowableAction()
                );
        mCompositeSubscription.add(subscription);

    }


    /**
     * The arguments go straight into the request after GenApplication.sUid with no validation
     * here; the BigDecimal amount is sent unchanged, so any rounding or scale is the caller's
     * choice.
     */
    public void withdrawMoney(int accountId, String accountPerson, String accountChannels, String accountIdCard, BigDecimal withdrawMoney, String payPassword) {

        Subscription subscription = AppService.getHttpApi()
                .withdrawMoney(GenApplication.sUid, accountId, accountPerson, accountChannels, accountIdCard, withdrawMoney, payPassword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The toast and success() run only on a successful response; on failure
                        // ThrowableAction handles the error and the view is not called.
                        CommonUtil.showToastTip("提现申请已提交，请等待后续处理");
                        getMvpView().success();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    /**
     * Differs from withdrawMoney only in its endpoint and in also sending GenApplication.storeId
     * between sUid and accountId.
     */
    public void businessWithdraw(int accountId, String accountPerson, String accountChannels, String accountIdCard, BigDecimal withdrawMoney, String payPassword) {

        Subscription subscription = AppService.getHttpApi()
                .businessWithdrawMoney(GenApplication.sUid, GenApplication.storeId, accountId, accountPerson, accountChannels, accountIdCard, withdrawMoney, payPassword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        CommonUtil.showToastTip("提现申请已提交，请等待后续处理");
                        getMvpView().success();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }
}
