/*
 * Sends a company service application in one request and tells the view when it succeeds.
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
import top.sydedor.yonggeche.ui.mvpview.ServiceMvpView;

public class ServicePresenter extends BasePresenter<ServiceMvpView> {
    /**
     * All eight fields are sent as given with the user id, with no local checks. The view is told
     * only on success, and errors go to ThrowableAction.
     */
    public void postService(String companyName, String operatorName, String phone, String tel, String type, String province, String city, String email) {
        Subscription mSubscription = AppService.getHttpApi().postCompanyService(GenApplication.sUid, companyName, operatorName, phone, tel, type, province, city, email)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void mVoid) {
                        getMvpView().success();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(mSubscription);
    }
}
