/*
 * Sends a feedback text for the signed-in user through the platformIntervention endpoint. The
 * request runs on the io scheduler and the success callback on the main thread, where the view's
 * feedbackSuccess is called; errors go to ThrowableAction and the view hears nothing. The
 * subscription is kept in mCompositeSubscription from BasePresenter.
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
import top.sydedor.yonggeche.ui.mvpview.FeedbackMvpView;

/**
 * Presenter for general feedback: the feedback endpoint with no images and no sub-order (0).
 */
public class FeedbackPresenter extends BasePresenter<FeedbackMvpView> {

    public void feedback(String content) {
        // subscribeOn governs where the request runs whatever its place in the chain, while
        // observeOn moves the callback to the main thread.
        Subscription s = AppService.getHttpApi()
                .platformIntervention(GenApplication.sUid, content, "", 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getMvpView().feedbackSuccess();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(s);
    }
}
