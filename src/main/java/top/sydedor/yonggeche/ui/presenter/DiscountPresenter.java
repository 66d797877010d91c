/*
 * Lists and deletes coupons keyed by GenApplication.storeId rather than by the user id. Loading
 * wraps the request in a progress indicator that is shown before the request and hidden on both
 * success and error. A delete shows a toast and then calls getCoupons, so a successful delete
 * shows the progress again while the list reloads.
 */
package top.sydedor.yonggeche.ui.presenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Coupon;
import top.sydedor.model.http.ThrowableAction;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.DiscountMvpView;

public class DiscountPresenter extends BasePresenter<DiscountMvpView>{

    public void getCoupons(){
        getMvpView().autoProgress(true , "");
        Subscription subscription = AppService.getHttpApi()
                .getCoupon(GenApplication.storeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Coupon>>() {
                    @Override
                    public void call(List<Coupon> coupons) {
                        // The list is filled before the progress is hidden; on error only the hide
                        // happens.
                        getMvpView().initList(coupons);
                        getMvpView().autoProgress(false, "");
                    }
                }, new ThrowableAction(){
                    @Override
                    public void onThrowable() {
                        getMvpView().autoProgress(false, "");
                    }
                })  ;
        mCompositeSubscription.add(subscription);
    }

    public void deleteCoupon(int orderId){
        // The argument named orderId is sent as the second value, after storeId.
        Subscription subscription = AppService.getHttpApi()
                .deleteCoupon(GenApplication.storeId , orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        CommonUtil.showToastTip("删除成功");
                        getCoupons();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }
}
