package top.sydedor.yonggeche.ui.presenter;

import android.os.Build;
import android.util.Log;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.User;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.model.service.ModelHelper;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.RegisterMvpView;

/**
 * Presenter for the SMS code, registration and password recovery. A registered user is signed in
 * the way LoginPresenter signs in a user.
 */
public class RegisterPresenter extends BasePresenter<RegisterMvpView> {

    /**
     * type is the documented smsType: 1 find password, 2 register.
     */
    public void fetchSmsCode(String phone, int type) {
        Subscription s = AppService.getHttpApi()
                .fetchSmsCode(phone, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getMvpView().onSmsCode();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(s);
    }

    /**
     * The password is sent raw, as login sends it.
     */
    public void register(String phone, String password, String code) {
        Subscription s = AppService.getHttpApi()
                .register(phone, code, password, 0, Build.MODEL)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        ModelHelper.cacheUser(user);
                        // Same trailing-space key as LoginPresenter; the role is read by
                        // LauncherActivity.
                        AppService.getPreferencesHelper().saveConfig(AppService.TOKEN_KEY, user.getToken());
                        AppService.getPreferencesHelper().saveConfig("role", user.getRole());
                        bindPush();
                        getMvpView().onRegister(user);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(s);
    }

    public void findPwd(String phone, String password, String code) {
        Subscription s = AppService.getHttpApi()
                .findPwd(phone, code, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getMvpView().onFindPwd();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(s);
    }

    private void bindPush() {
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
