/*
 * Single no-argument callback signalling that an address edit succeeded.
 */
package top.sydedor.yonggeche.ui.mvpview;

import top.sydedor.ui.base.MvpView;

public interface EditAddressMvpView extends MvpView {
    void editSuccess();
}
