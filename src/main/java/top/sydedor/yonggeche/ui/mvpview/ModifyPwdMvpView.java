/*
 * Single no-argument callback, success, signalling that the password change completed.
 */
package top.sydedor.yonggeche.ui.mvpview;

import top.sydedor.ui.base.MvpView;

public interface ModifyPwdMvpView extends MvpView {
    void success();
}
