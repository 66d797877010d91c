/*
 * Marker view contract that adds no callbacks beyond those MvpView declares.
 */
package top.sydedor.yonggeche.ui.mvpview;

import top.sydedor.ui.base.MvpView;

public interface StoreMainMvpView extends MvpView {

}
