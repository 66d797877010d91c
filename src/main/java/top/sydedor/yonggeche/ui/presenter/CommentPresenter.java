/*
 * Supports commenting on an order. fetchAliOss retrieves an AliOss object and passes it to the
 * view's uploadImg. commentOrder posts the rating state, anonymity flag, image string and text for
 * the current user. The presenter does not link the two calls; the order of upload and comment,
 * and how imgs is built, are left to the view.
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
import top.sydedor.yonggeche.ui.mvpview.CommentMvpView;

public class CommentPresenter extends BasePresenter<CommentMvpView> {
    public void fetchAliOss(){
        Subscription subscription = AppService.getHttpApi()
                .fetchOss()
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

    public void commentOrder(int orderId, int state, int isAnony, String imgs, String content){
        // orderId and the static sUid identify the target; the other four values are forwarded
        // unchanged. Success calls commentSuccess with no data.
        Subscription subscription = AppService.getHttpApi()
                .commentOrder(orderId , GenApplication.sUid , state , isAnony , imgs , content)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getMvpView().commentSuccess();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }


}
