/*
 * Creates or edits a coupon of the current store from two BigDecimal values, beyond and money.
 * Each call runs on the io scheduler. On success it shows a toast and asks the view to close its
 * activity; errors go to a plain ThrowableAction.
 */
package top.sydedor.yonggeche.ui.presenter;

import java.math.BigDecimal;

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
import top.sydedor.yonggeche.ui.mvpview.EditCouponMvpView;

public class EditCouponPresenter extends BasePresenter<EditCouponMvpView> {

    /**
     * The Coupon returned by the server is discarded; only the fact of success is used.
     */
    public void addCoupon(BigDecimal beyond, BigDecimal money) {
        Subscription subscription = AppService.getHttpApi()
                .addCoupon(GenApplication.storeId, beyond, money)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Coupon>() {
                               @Override
                               public void call(Coupon coupon) {
                                   CommonUtil.showToastTip("添加成功");
                                   // The screen closes only after the server accepts the coupon,
                                   // so on failure the user stays on the form and can submit
                                   // again.
                                   getMvpView().finishActivity();
                               }
                           }
                        , new ThrowableAction()
                );
        mCompositeSubscription.add(subscription);
    }

    /**
     * couponId selects the coupon to overwrite; storeId comes from GenApplication, not from the
     * caller.
     */
    public void editCoupon(int couponId, BigDecimal beyond, BigDecimal money) {
        Subscription subscription = AppService.getHttpApi()
                .editCoupon(GenApplication.storeId, couponId, beyond, money)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Coupon>() {
                               @Override
                               public void call(Coupon coupon) {
                                   CommonUtil.showToastTip("编辑成功");
                                   getMvpView().finishActivity();
                               }
                           }
                        , new ThrowableAction()
                );
        mCompositeSubscription.add(subscription);
    }
}
