/*
 * Runs the identity qualification requests: getting object storage upload credentials, reading the
 * current verification status, and submitting identity and driving-licence data. Each method
 * builds its request from the shared HTTP API, usually with GenApplication.sUid. The network work
 * runs on an IO thread, and the result reaches the attached view on the main thread. fetchAliOss
 * only passes the credentials to the view's uploadImg, so the upload itself happens in the view.
 */
package top.sydedor.yonggeche.ui.presenter;

import android.text.TextUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.AliOss;
import top.sydedor.model.gen.pojo.UserAuth;
import top.sydedor.model.http.HttpErrorHelper;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.util.CommonUtil;
import top.sydedor.util.GenUIUtil;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.QualifyMvpView;

public class QualifyPresenter extends BasePresenter<QualifyMvpView> {
    /**
     * The credentials go to the view's uploadImg unchanged, and errors go to the shared
     * ThrowableAction.
     */
    public void fetchAliOss() {
        Subscription mSubscription = AppService.getHttpApi().fetchOss()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<AliOss>() {
                    @Override
                    public void call(AliOss aliOss) {
                        getMvpView().uploadImg(aliOss);
                    }
                }, new ThrowableAction());
        // The subscription is stored in the composite inherited from BasePresenter, alongside the
        // presenter's other requests.
        mCompositeSubscription.add(mSubscription);
    }

    /**
     * Loads the verification status for GenApplication.sUid and passes it to initStatus. It uses
     * its own error handler instead of ThrowableAction because one server code stands for a
     * status, not a failure.
     */
    public void authStatus() {
        Subscription mSubscription = AppService.getHttpApi().userAuthStatus(GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<UserAuth>() {
                    @Override
                    public void call(UserAuth userAuth) {
                        getMvpView().initStatus(userAuth);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The progress dialog is dismissed on every failure, before the error is
                        // examined.
                        GenUIUtil.dismissProgressDialog();
                        try {
                            // Server code 1010 becomes a new UserAuth with status -1. The view
                            // then shows it through the same initStatus path as a real status,
                            // with no error toast.
                            if (HttpErrorHelper.parseMessage(throwable).getCode() == 1010) {
                                UserAuth userAuth = new UserAuth();
                                userAuth.setStatus(-1);
                                getMvpView().initStatus(userAuth);
                            } else {
                                String info = HttpErrorHelper.parseMessage(throwable).getMsg();
                                // A null or empty message shows nothing.
                                if (!TextUtils.isEmpty(info)) {
                                    CommonUtil.showToastTip(info);
                                }
                            }
                        } catch (Exception e) {
                            // If parsing the throwable throws, a fixed generic service-error toast
                            // is shown instead.
                            CommonUtil.showToastTip("服务异常");
                        }

                    }
                });
        mCompositeSubscription.add(mSubscription);
    }


    /**
     * Sends the identity and licence fields exactly as given, with no local checks. Success only
     * calls submitSuccess, and the returned UserAuth is ignored.
     */
    public void auth(String name, String idCard, String idcardFirstDate, String type, String driverLicenseNo, String driverLicensePic) {
        Subscription mSubscription = AppService.getHttpApi().userAuth(GenApplication.sUid, name, idCard, idcardFirstDate, type, driverLicenseNo, driverLicensePic)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<UserAuth>() {
                    @Override
                    public void call(UserAuth userAuth) {
                        getMvpView().submitSuccess();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(mSubscription);
    }
}
