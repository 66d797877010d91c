/*
 * Single callback, setUpWallet, delivering a Wallet to the implementer.
 */
package top.sydedor.yonggeche.ui.mvpview;

import top.sydedor.model.gen.pojo.Wallet;
import top.sydedor.ui.base.MvpView;

public interface BusinessBalanceMvpView extends MvpView {
    void setUpWallet(Wallet wallet);
}
