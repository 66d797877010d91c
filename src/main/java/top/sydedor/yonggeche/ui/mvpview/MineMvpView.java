/*
 * Four callbacks: onFirstSetBusinessId, a User passed to transToStorePage and separately to
 * setUpUserProfile, and a signal when logout succeeds.
 */
package top.sydedor.yonggeche.ui.mvpview;

import top.sydedor.model.gen.pojo.User;
import top.sydedor.ui.base.MvpView;

public interface MineMvpView extends MvpView {
    void onFirstSetBusinessId();

    void transToStorePage(User user);

    void setUpUserProfile(User user);

    void logOutSuccess();
}
