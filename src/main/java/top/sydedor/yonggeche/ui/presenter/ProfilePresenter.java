/*
 * Updates the user's name, gender and head image URL on the server, and fetches an AliOss object
 * for the view's uploadImg. modifyProfile shows a progress indicator before its request and hides
 * it in the success callback. Requests run on IO, callbacks run on the main thread, and both
 * subscriptions join mCompositeSubscription.
 */
package top.sydedor.yonggeche.ui.presenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.AliOss;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.ProfileMvpView;

public class ProfilePresenter extends BasePresenter<ProfileMvpView> {

    public void modifyProfile(String name, int gender, String headImgUrl) {
        getMvpView().autoProgress(true, "");
        Subscription subscription = AppService.getHttpApi().modifyProfile(GenApplication.sUid, name, gender, headImgUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    // The success callback only hides the indicator; the view is not handed the
                    // updated values.
                    @Override
                    public void call(Void aVoid) {
                        getMvpView().autoProgress(false, "");
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    /**
     * Makes the same request and the same view call as PostPresenter.fetchAliOss.
     */
    public void fetchAliOss() {
        Subscription subscription = AppService.getHttpApi().fetchOss()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<AliOss>() {
                    @Override
                    public void call(AliOss aliOss) {
                        getMvpView().uploadImg(aliOss);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }
}
