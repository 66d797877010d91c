/*
 * Loads, adds and deletes the current user's bank cards through the HTTP API. Each request runs on
 * the io scheduler and delivers its result on the Android main thread. Delete and add do not
 * change the view directly: on success they show a toast and call fetchCardList again, so the
 * shown list always comes from a new server read. Every subscription goes into the inherited
 * mCompositeSubscription, so outstanding requests can be unsubscribed together.
 */
package top.sydedor.yonggeche.ui.presenter;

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
import top.sydedor.yonggeche.ui.mvpview.CardListMvpView;

public class CardListPresenter extends BasePresenter<CardListMvpView>{

    public void fetchCardList(){
        // The user comes from the static GenApplication.sUid, so it must be set before this call.
        // The whole returned list is handed to initList.
        Subscription subscription = AppService.getHttpApi()
                .getCardList(GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<BankCard>>() {
                    @Override
                    public void call(List<BankCard> bankCards) {
                        getMvpView().initList(bankCards);
                    }
                } , new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    public void deleteCard(int id){
        Subscription subscription = AppService.getHttpApi()
                .deleteBankCard(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        CommonUtil.showToastTip("删除成功");
                        // The card is not removed locally; the list is reloaded instead, so a
                        // second request follows every successful delete.
                        fetchCardList();
                    }
                } , new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    public void addCard(String cardName , String cardNum , String bankName){
        // Only the three card fields and the user id are sent. The returned BankCard is not used
        // except to trigger the reload.
        Subscription subscription = AppService.getHttpApi()
                .addBankCard(GenApplication.sUid , cardName , cardNum , bankName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<BankCard>() {
                    @Override
                    public void call(BankCard bankCard) {
                        CommonUtil.showToastTip("添加成功");
                        fetchCardList();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }
}
