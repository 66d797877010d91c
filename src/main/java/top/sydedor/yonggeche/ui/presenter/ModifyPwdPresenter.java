/*
 * Changes the signed-in user's password with one resetPwd call. The request runs on the io
 * scheduler and success reaches the view's success method on the main thread; errors go to
 * ThrowableAction. The subscription is kept in mCompositeSubscription from BasePresenter.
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
import top.sydedor.yonggeche.ui.mvpview.ModifyPwdMvpView;

/**
 * Presenter for changing the signed-in user's password. Passwords are sent raw, as login sends them.
 */
public class ModifyPwdPresenter extends BasePresenter<ModifyPwdMvpView> {

    public void resetPwd(String oldPassword, String password) {
        // The user id fills both of the first two parameters, followed by the old and the new
        // password.
        Subscription s = AppService.getHttpApi()
                .resetPwd(GenApplication.sUid, GenApplication.sUid, oldPassword, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getMvpView().success();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(s);
    }
}
