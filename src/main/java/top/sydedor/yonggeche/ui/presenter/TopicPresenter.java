/*
 * Backs a single topic page: paged comments, zan and unZan, posting a comment and deleting the
 * topic. Each method makes one HTTP call with GenApplication.sUid as the user, runs it on the io
 * scheduler, handles the result on the main thread and registers the subscription with
 * mCompositeSubscription. Only getComments, comment and delete notify the view; zan and unZan
 * report nothing on success, and failures go to ThrowableAction.
 */
package top.sydedor.yonggeche.ui.presenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Comment;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.TopicMvpView;

public class TopicPresenter extends BasePresenter<TopicMvpView> {

    /**
     * Pages hold 20 comments and mPage is zero-based: the offset is mPage*20, so mPage 0 requests
     * items 0 to 19 and mPage 2 requests items 40 to 59.
     */
    public void getComments(int id, final int mPage){

        Subscription subscription = AppService.getHttpApi()
                .getComments(id,GenApplication.sUid,mPage*20,20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Comment>>() {
                    @Override
                    public void call(List<Comment> comments) {
                        // The fetched page is handed over whole; whether it replaces or extends
                        // the list, and whether a page shorter than 20 ends paging, is decided by
                        // initComment.
                        getMvpView().initComment(comments);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);

    }

    public void zan(int topicId){

        Subscription subscription = AppService.getHttpApi()
                .zan(topicId,GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);

    }

    public void unZan(int topicId){

        Subscription subscription = AppService.getHttpApi()
                .unZan(topicId,GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);

    }

    public void comment(int topicId,String content){

        Subscription subscription = AppService.getHttpApi()
                .sendComment(topicId,GenApplication.sUid,content)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Comment>() {
                    @Override
                    public void call(Comment comment) {
                        // The returned Comment is dropped; the view only hears that posting worked
                        // and has to reload comments itself to show the new one.
                        getMvpView().commentSuccess();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);

    }

    public void delete(int topicId){

        Subscription subscription = AppService.getHttpApi()
                .deleteTopic(topicId,GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // deleteSuccess fires only after the server call completes without error.
                        getMvpView().deleteSuccess();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);

    }
}
