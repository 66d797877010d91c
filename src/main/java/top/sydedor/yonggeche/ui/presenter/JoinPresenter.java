/*
 * Handles the store join flow: it checks the user's store authentication status, fetches an AliOss
 * object for image upload and submits the authentication form. authStatus maps one server error
 * code to a synthetic status, so the view handles that case through the same initStatus path as a
 * real status. auth sends the form together with the location stored in GenApplication. Requests
 * run on the io scheduler and report on the main thread.
 */
package top.sydedor.yonggeche.ui.presenter;

import android.text.TextUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.AliOss;
import top.sydedor.model.gen.pojo.StoreAuth;
import top.sydedor.model.http.HttpErrorHelper;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.util.CommonUtil;
import top.sydedor.util.GenUIUtil;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.JoinMvpView;

public class JoinPresenter extends BasePresenter<JoinMvpView> {

    /**
     * The result reaches initStatus whether it comes from the server or from the error branch
     * below.
     */
    public void authStatus() {
        Subscription subscription = AppService.getHttpApi()
                .storeAuthStatus(GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<StoreAuth>() {
                               @Override
                               public void call(StoreAuth storeAuth) {
                                   getMvpView().initStatus(storeAuth);
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // The progress dialog is dismissed before any branch runs, so it
                                // closes on every error path of this handler.
                                GenUIUtil.dismissProgressDialog();
                                try {
                                    // code 2001: no authentication submitted yet
                                    if (HttpErrorHelper.parseMessage(throwable).getCode() == 2001) {
                                        // A fresh StoreAuth with status -1 stands in for the
                                        // server's code 2001, so the view must treat -1 as that
                                        // state.
                                        StoreAuth storeAuth = new StoreAuth();
                                        storeAuth.setStatus(-1);
                                        getMvpView().initStatus(storeAuth);
                                    } else {
                                        // Any other code shows the server's message as a toast,
                                        // and only when that message is non-empty.
                                        String msg = HttpErrorHelper.parseMessage(throwable).getMsg();
                                        if (!TextUtils.isEmpty(msg)) {
                                            CommonUtil.showToastTip(msg);
                                        }
                                    }
                                } catch (Exception e) {
                                    // Reached when parsing the error throws; the user still gets a
                                    // generic tip.
                                    CommonUtil.showToastTip("服务异常");
                                }
                            }
                        }
                );
        mCompositeSubscription.add(subscription);
    }

    public void fetchAliOss() {
        Subscription s = AppService.getHttpApi()
                .fetchOss()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<AliOss>() {
                    @Override
                    public void call(AliOss aliOss) {
                        getMvpView().uploadImg(aliOss);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(s);
    }

    /**
     * The API call appends GenApplication.sLng and sLat after the address fields, so the location
     * comes from the app's stored values rather than from the form.
     */
    public void auth(String companyName, String companyLlicense, String businessLicensePic, String userName, String userIdcard, String province, String city, String arae, String companyAddress) {
        Subscription subscription = AppService.getHttpApi()
                .storeAuth(GenApplication.sUid, companyName, companyLlicense, businessLicensePic, userName, userIdcard, province, city, arae, companyAddress, GenApplication.sLng, GenApplication.sLat)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<StoreAuth>() {
                    @Override
                    public void call(StoreAuth storeAuth) {
                        // The returned StoreAuth is not used; the view only gets submitSuccess.
                        getMvpView().submitSuccess();
                    }
                }, new ThrowableAction() );
        mCompositeSubscription.add(subscription);
    }

}
