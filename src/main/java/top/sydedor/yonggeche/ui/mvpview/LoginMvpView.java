/*
 * Receives an int status on success and a Store through setUpStoreId.
 */
package top.sydedor.yonggeche.ui.mvpview;

import top.sydedor.model.gen.pojo.Store;
import top.sydedor.ui.base.MvpView;

public interface LoginMvpView extends MvpView {
    void onSucceed(int status);

    void setUpStoreId(Store store);
}
