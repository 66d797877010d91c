/*
 * Binds CharterDetailMvpView to the base presenter; it adds no requests of its own.
 */
package top.sydedor.yonggeche.ui.presenter;

import top.sydedor.ui.base.BasePresenter;
import top.sydedor.yonggeche.ui.mvpview.CharterDetailMvpView;

public class CharterDetailPresenter extends BasePresenter<CharterDetailMvpView>{
}
