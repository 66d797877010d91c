/*
 * Runs the two steps of setting a pay password: fetchSmsCode asks the server to send a code to the
 * phone, and setPayPwd sends the code with the hashed password for the signed-in user. Both
 * requests run on the io scheduler and answer on the main thread, onSmsCode after the first and a
 * tip message after the second. Errors go to ThrowableAction. Both subscriptions are kept in
 * mCompositeSubscription.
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
import top.sydedor.yonggeche.ui.mvpview.PayPwdMvpView;

/**
 * Presenter for setting the pay password with an SMS code (smsType 3, 重置支付密码).
 */
public class PayPwdPresenter extends BasePresenter<PayPwdMvpView> {

    public void fetchSmsCode(String phone) {
        // onSmsCode only confirms the request was accepted; the code itself reaches the user by
        // SMS.
        Subscription s = AppService.getHttpApi()
                .fetchSmsCode(phone, 3)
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
     * md5Pwd is the MD5 of the password. On success the app-wide flag is set, so balance payments
     * and withdrawals ask for the password instead of opening this screen again.
     */
    public void setPayPwd(String code, String md5Pwd) {
        // The arguments are the user id, the hash, then the SMS code, in that order.
        Subscription s = AppService.getHttpApi()
                .setPayPassword(GenApplication.sUid, md5Pwd, code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Set on the main thread before the tip is shown; it only changes after a
                        // successful response.
                        GenApplication.isPwdSet = true;
                        getMvpView().showTipMessage("设置成功");
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(s);
    }
}
