/*
 * Empty contract extending MvpView, adding no callbacks of its own.
 */
package top.sydedor.yonggeche.ui.mvpview;

import top.sydedor.ui.base.MvpView;

public interface MainMvpView extends MvpView {
}
