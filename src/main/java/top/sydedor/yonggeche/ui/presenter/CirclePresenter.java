/*
 * Feeds the circle screen with a page of topics, the banner list, and liking or unliking a topic
 * for the current user. Topic loading switches a refresh indicator on before the request and off
 * on both success and error, so it is cleared however the request ends. Banners and likes call the
 * view only on success, and the like calls ignore their result. Every request runs on the io
 * scheduler, reports on the main thread, and is kept in mCompositeSubscription.
 */
package top.sydedor.yonggeche.ui.presenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Banner;
import top.sydedor.model.gen.pojo.Topic;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.CircleMvpView;

public class CirclePresenter extends BasePresenter<CircleMvpView> {

    /**
     * The second argument is mPage*20 and the third is a fixed 20. Page 0 sends 0 and 20; page 3
     * sends 60 and 20.
     */
    public void getTopics(int mPage){
        getMvpView().autoRefresh(true);
        Subscription subscription = AppService.getHttpApi()
                .getTopics(GenApplication.sUid , mPage*20 , 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Topic>>() {
                    @Override
                    public void call(List<Topic> topics) {
                        // Refresh is turned off before the topics are handed over. initTopic
                        // receives only this page's list.
                        getMvpView().autoRefresh(false);
                        getMvpView().initTopic(topics);
                    }
                } , new ThrowableAction(){
                    @Override
                    public void onThrowable() {
                        getMvpView().autoRefresh(false);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    public void getBanner(){
        Subscription subscription = AppService.getHttpApi()
                .getBanner(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Banner>>() {
                    @Override
                    public void call(List<Banner> banners) {
                        getMvpView().setUpBanners(banners);
                    }
                } , new ThrowableAction(){
                    @Override
                    public void onThrowable() {

                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 点赞
     */
    public  void zan(int id){
        // The success callback does nothing, so any like state the view shows is set by the
        // caller. A failed request does not change it back here.
        Subscription subscription = AppService.getHttpApi()
                .zan(id , GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                    }
                } , new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    /**
     * 取消点赞
     */
    public void unZan(int id){
        // Mirrors zan with the same topic id and user id.
        Subscription subscription = AppService.getHttpApi()
                .unZan(id , GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                               @Override
                               public void call(Void aVoid) {
                               }
                           }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }


}
