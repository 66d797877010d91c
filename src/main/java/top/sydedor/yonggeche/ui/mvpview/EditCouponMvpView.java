/*
 * Single no-argument callback, finishActivity, asking the implementer to finish its activity.
 */
package top.sydedor.yonggeche.ui.mvpview;

import top.sydedor.ui.base.MvpView;

public interface EditCouponMvpView extends MvpView {
    void finishActivity();
}
