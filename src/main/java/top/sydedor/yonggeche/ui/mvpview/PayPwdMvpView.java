/*
 * Single no-argument callback, onSmsCode; RegisterMvpView declares the same method.
 */
package top.sydedor.yonggeche.ui.mvpview;

import top.sydedor.ui.base.MvpView;

public interface PayPwdMvpView extends MvpView {
    void onSmsCode();
}
