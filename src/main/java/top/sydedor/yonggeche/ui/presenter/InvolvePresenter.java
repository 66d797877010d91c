/*
 * Submits a platform intervention request for a sub-order and fetches an AliOss object for image
 * upload. feedback sends the text content, an imgs string and subOrderId together with the current
 * user id. On success it shows a toast and leaves the screen open. fetchAliOss only forwards the
 * response to the view's uploadImg.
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
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.InvolveMvpView;

public class InvolvePresenter extends BasePresenter<InvolveMvpView> {

    /**
     * imgs is sent as one String, exactly as the caller built it.
     */
    public void feedback(String content, String imgs, int subOrderId) {

        Subscription s = AppService.getHttpApi()
                .platformIntervention(GenApplication.sUid, content, imgs, subOrderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // No view callback follows the toast, so the screen is neither closed nor
                        // refreshed from here.
                        CommonUtil.showToastTip("提交成功，请等待后续处理");
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(s);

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
}
