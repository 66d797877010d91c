/*
 * Loads the user's messages one page at a time and marks them as read on the server. getMessages
 * switches the view's refresh indicator on, fetches a page, then hands the list to initMessages.
 * readMsgs sends its request and discards both the result and any error. Network work runs on the
 * IO scheduler and callbacks run on the main thread.
 */
package top.sydedor.yonggeche.ui.presenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Message;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.MessageCenterMvpView;

public class MessageCenterPresenter extends BasePresenter<MessageCenterMvpView> {

    public void getMessages(int page) {
        // The indicator goes on before subscribing and is switched off again in both the success
        // callback and the overridden onThrowable.
        getMvpView().autoRefresh(true);
        // Page size is fixed at 20: page 0 sends 0 and 20, and page 3 sends 60 and 20.
        Subscription subscription = AppService.getHttpApi().getMessages(GenApplication.sUid, page * 20, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Message>>() {
                    @Override
                    public void call(List<Message> list) {
                        getMvpView().autoRefresh(false);
                        getMvpView().initMessages(list);
                    }
                }, new ThrowableAction() {
                    @Override
                    public void onThrowable() {
                        getMvpView().autoRefresh(false);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Both callbacks are empty, so the caller gets no signal about whether the messages were
     * marked read.
     */
    public void readMsgs() {
        AppService.getHttpApi().readMsg(GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                               @Override
                               public void call(Void aVoid) {

                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {

                               }
                           }
                );
    }
}
