/*
 * Sends the store's new order-taking mode through the autoTake endpoint for the current storeId.
 * The call runs on the io scheduler; on success the view's onSuccess runs on the main thread, and
 * errors go to ThrowableAction. The subscription is kept in mCompositeSubscription.
 */
package top.sydedor.yonggeche.ui.presenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.ModeMvpView;

/**
 * Presenter for the store's order-taking mode: 0 manual, 1 automatic.
 */
public class ModePresenter extends BasePresenter<ModeMvpView> {

    public void changeReceiveMode(int mode) {
        // storeId is read when the call is made, so it must already hold the signed-in store's id.
        Subscription s = AppService.getHttpApi()
                .autoTake(GenApplication.storeId, mode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getMvpView().onSuccess();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(s);
    }
}
