/*
 * Asks the server whether the current user (GenApplication.sUid) has a password set and stores the
 * answer in the static GenApplication.isPwdSet flag, where other code can read it. The request
 * runs on the IO scheduler, its result is delivered on the Android main thread, and the
 * subscription is kept in the presenter's mCompositeSubscription.
 */
package top.sydedor.yonggeche.ui.presenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.PasswordStatus;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.MainMvpView;

public class MainPresenter extends BasePresenter<MainMvpView> {
    public void getPasswordSet(){
        Subscription subscription = AppService.getHttpApi()
                .getPasswordIsSet(GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<PasswordStatus>() {
                    @Override
                    public void call(PasswordStatus passwordStatus) {
                        // Only an isSet of exactly 1 counts as set; 0, 2 or any other value stores
                        // false.
                        if(passwordStatus.getIsSet() == 1){
                            GenApplication.isPwdSet = true;
                        }else {
                            GenApplication.isPwdSet = false;
                        }
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }
}
