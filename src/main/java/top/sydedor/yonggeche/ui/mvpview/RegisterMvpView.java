/*
 * Receives the registered User, plus no-argument signals for password recovery and for an SMS
 * code.
 */
package top.sydedor.yonggeche.ui.mvpview;

import top.sydedor.model.gen.pojo.User;
import top.sydedor.ui.base.MvpView;

public interface RegisterMvpView extends MvpView {
    void onRegister(User result);

    void onFindPwd();

    void onSmsCode();
}
