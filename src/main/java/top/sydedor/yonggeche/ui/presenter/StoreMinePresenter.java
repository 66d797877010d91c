/*
 * Backs the merchant's own profile screen: the store info for the current user, the store's
 * wallet, and logout. Both fetches turn the view's progress indicator on before the call and off
 * in both handlers, and their failures show no message. Because they share one indicator,
 * whichever finishes first turns it off while the other may still be running.
 */
package top.sydedor.yonggeche.ui.presenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Store;
import top.sydedor.model.gen.pojo.Wallet;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.StoreMineMvpView;

public class StoreMinePresenter extends BasePresenter<StoreMineMvpView> {

    public void fetchBusinessInfo() {
        getMvpView().autoProgress(true, "");
        // Store info is looked up by user id, not by store id.
        Subscription mSubscription = AppService.getHttpApi().fetchStoreInfoByUid(GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Store>() {
                    @Override
                    public void call(Store storeInfoModel) {
                        getMvpView().autoProgress(false, "");
                        getMvpView().refreshStoreInfo(storeInfoModel);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Apart from clearing progress the error is dropped, so the view keeps
                        // whatever store info it already showed.
                        getMvpView().autoProgress(false, "");
                    }
                });
        mCompositeSubscription.add(mSubscription);
    }


    public void fetchBusinessWallet() {
        getMvpView().autoProgress(true, "");
        // The wallet lookup depends on GenApplication.storeId being set, unlike fetchBusinessInfo,
        // which needs only the user id.
        Subscription mSubscription = AppService.getHttpApi().fetchBusinessWallet(GenApplication.storeId, GenApplication.storeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Wallet>() {
                    @Override
                    public void call(Wallet walletModel) {
                        getMvpView().autoProgress(false, "");
                        getMvpView().setUpWallet(walletModel);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // As with store info, a wallet failure only hides the progress indicator.
                        getMvpView().autoProgress(false, "");
                    }
                });
        mCompositeSubscription.add(mSubscription);
    }

    /**
     * Logs out the current user. On success the view is told and the token is reset to the
     * anonymous one, as the customer's logout does; failures go to ThrowableAction.
     */
    public void logout(){
        Subscription mSubscription = AppService.getHttpApi().logout(GenApplication.sUid, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getMvpView().logOutSuccess();
                        // The token is replaced only after logOutSuccess returns, so anything the
                        // view does in that call still reads the old stored token. On failure the
                        // stored token is left unchanged.
                        AppService.getPreferencesHelper().saveConfig(AppService.TOKEN_KEY, "yonggeche MDo2WlRJRHdGcUh5NVZNak41cnNYSnNXb0NaTGF4N0l1bQ==");
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(mSubscription);
    }
}
