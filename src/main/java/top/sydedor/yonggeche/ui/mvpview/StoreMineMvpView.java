/*
 * View callbacks that show a Store and its Wallet and report a completed log-out.
 */
package top.sydedor.yonggeche.ui.mvpview;

import top.sydedor.model.gen.pojo.Store;
import top.sydedor.model.gen.pojo.Wallet;
import top.sydedor.ui.base.MvpView;

public interface StoreMineMvpView extends MvpView {
    void refreshStoreInfo(Store store);

    void setUpWallet(Wallet wallet);

    void logOutSuccess();
}
