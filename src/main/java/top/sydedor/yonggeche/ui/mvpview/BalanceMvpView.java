/*
 * Single callback that hands the implementing screen a Wallet to display.
 */
package top.sydedor.yonggeche.ui.mvpview;

import top.sydedor.model.gen.pojo.Wallet;
import top.sydedor.ui.base.MvpView;

public interface BalanceMvpView extends MvpView {
    void initWallet(Wallet wallet);
}
