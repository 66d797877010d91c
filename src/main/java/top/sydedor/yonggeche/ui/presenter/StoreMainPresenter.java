/*
 * Checks whether the logged-in user has set a password. The answer is cached in the global
 * GenApplication.isPwdSet flag rather than passed to the view.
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
import top.sydedor.yonggeche.ui.mvpview.StoreMainMvpView;

public class StoreMainPresenter extends BasePresenter<StoreMainMvpView> {

    public void getPasswordSet() {
        Subscription mSubscription = AppService.getHttpApi().getPasswordIsSet(GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<PasswordStatus>() {
                    @Override
                    public void call(PasswordStatus passwordStatus) {
                        // Only an isSet value of 1 means set, and 0 or any other value stores
                        // false. On failure the flag keeps its previous value, because the error
                        // path never touches it.
                        if ( passwordStatus.getIsSet() == 1) {
                            GenApplication.isPwdSet = true;
                        } else {
                            GenApplication.isPwdSet = false;
                        }
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(mSubscription);
    }

}
