/*
 * Supports posting a topic. fetchAliOss fetches an AliOss object and passes it to the view's
 * uploadImg. postTopic sends the text and the image string with GenApplication.sUid, then calls
 * postSucceed. Both requests subscribe on IO, observe on the main thread and are tracked in
 * mCompositeSubscription.
 */
package top.sydedor.yonggeche.ui.presenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.AliOss;
import top.sydedor.model.gen.pojo.Topic;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.PostMvpView;

public class PostPresenter extends BasePresenter<PostMvpView> {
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

    /**
     * imgs is one string sent as is. The returned Topic is not read; only the success itself is
     * reported to the view.
     */
    public void postTopic(String content, String imgs) {
        Subscription subscription = AppService.getHttpApi().postTopic(GenApplication.sUid, content, imgs)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Topic>() {
                    @Override
                    public void call(Topic topic) {
                        getMvpView().postSucceed();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }
}
