/*
 * Single no-argument callback, success, signalling that an operation succeeded.
 */
package top.sydedor.yonggeche.ui.mvpview;

import top.sydedor.ui.base.MvpView;

public interface ServiceMvpView extends MvpView {
    void success();
}
