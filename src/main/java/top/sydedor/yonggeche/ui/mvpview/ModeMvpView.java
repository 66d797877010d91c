/*
 * Single no-argument callback, onSuccess, raised when an operation succeeds.
 */
package top.sydedor.yonggeche.ui.mvpview;

import top.sydedor.ui.base.MvpView;

public interface ModeMvpView extends MvpView {
    void onSuccess();
}
