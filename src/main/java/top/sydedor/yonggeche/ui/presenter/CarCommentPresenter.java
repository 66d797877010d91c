/*
 * Requests one page of CarComment items for a business and passes them to
 * CarCommentMvpView.initList, running on the IO scheduler and delivering on the main thread.
 */
package top.sydedor.yonggeche.ui.presenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.CarComment;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.CarCommentMvpView;

public class CarCommentPresenter extends BasePresenter<CarCommentMvpView> {
    public void getComment(int businessId, int mPage) {
        // mPage is multiplied by 20 and 20 is passed after it, so pages step in twenties: mPage 0
        // sends 0, and mPage 2 sends 40.
        Subscription subscription = AppService.getHttpApi()
                .getCommentList(businessId, GenApplication.sUid, mPage * 20, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<CarComment>>() {
                    @Override
                    public void call(List<CarComment> carComments) {
                        getMvpView().initList(carComments);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }
}
