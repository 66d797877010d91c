/*
 * Loads one page of the current user's feedback entries and passes them to the view, showing a
 * refresh indicator while the request is in flight.
 */
package top.sydedor.yonggeche.ui.presenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Feedback;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.FeedbackListMvpView;

public class FeedbackListPresenter extends BasePresenter<FeedbackListMvpView> {

    /**
     * page is zero based and each page holds 20 items: page 0 sends offset 0 and page 3 sends
     * offset 60, each with a limit of 20.
     */
    public void getFeedbacks(int page) {
        // The indicator is turned on before subscribing, so both the success path and the error
        // path must turn it off again.
        getMvpView().autoRefresh(true);
        Subscription s = AppService.getHttpApi()
                .getFeedbacks(GenApplication.sUid, page * 20, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Feedback>>() {
                               @Override
                               public void call(List<Feedback> feedbacks) {
                                   getMvpView().autoRefresh(false);
                                   getMvpView().initFeedback(feedbacks);
                               }
                           }
                        , new ThrowableAction() {
                            // Overriding onThrowable clears the indicator on the error path.
                            @Override
                            public void onThrowable() {
                                getMvpView().autoRefresh(false);
                            }
                        }
                );
        mCompositeSubscription.add(s);
    }
}
