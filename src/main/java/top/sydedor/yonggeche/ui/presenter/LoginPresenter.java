/*
 * Logs the user in, stores the session and registers the device for push, and separately looks up
 * the store of the current user. On login success the order is: cache the User through
 * ModelHelper, tell the view the user's role, save the token in preferences, then call bindPush.
 * setUpStoreId and bindPush read GenApplication.sUid at call time, so they depend on it already
 * holding the logged-in user's id.
 */
package top.sydedor.yonggeche.ui.presenter;

import android.os.Build;
import android.util.Log;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Store;
import top.sydedor.model.gen.pojo.User;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.model.service.ModelHelper;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.LoginMvpView;

public class LoginPresenter extends BasePresenter<LoginMvpView> {

    public void login(String account, String password) {

        // Build.MODEL sends the device model name along with the credentials.
        Subscription s = AppService.getHttpApi()
                .login(account, password, 0, Build.MODEL)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<User>() {
                               @Override
                               public void call(User user) {
                                   ModelHelper.cacheUser(user);
                                   getMvpView().onSucceed(user.getRole());
                                   // The key TOKEN_KEY ("yonggeche ") includes a trailing space.
                                   // Anything that reads the token must use exactly that key.
                                   AppService.getPreferencesHelper().saveConfig(AppService.TOKEN_KEY, user.getToken());
                                   // Push binding runs only after the token is saved, inside the
                                   // login success callback.
                                   bindPush();
                               }
                           }
                        , new ThrowableAction()
                );
        mCompositeSubscription.add(s);
    }

    /**
     * Passes the returned Store unchanged to the view's setUpStoreId.
     */
    public void setUpStoreId() {
        Subscription subscription = AppService.getHttpApi()
                .fetchStoreInfoByUid(GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Store>() {
                               @Override
                               public void call(Store store) {
                                   getMvpView().setUpStoreId(store);
                               }
                           }
                        , new ThrowableAction()
                );
        mCompositeSubscription.add(subscription);
    }

    /**
     * Sends GenApplication.sPushToken with the device model and the app's version name and version
     * code. Success is only logged, and errors go to ThrowableAction.
     */
    public void bindPush() {
        Subscription subscription = AppService.getHttpApi()
                .bindPush(GenApplication.sPushToken, 0, Build.MODEL, CommonUtil.fetchVersionName(), CommonUtil.fetchVersionCode(), GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Log.d("####", "bindsuccess");
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

}
