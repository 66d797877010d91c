/*
 * Receives an AliOss value through uploadImg, the current StoreAuth status, and a signal once
 * submission succeeds.
 */
package top.sydedor.yonggeche.ui.mvpview;

import top.sydedor.model.gen.pojo.AliOss;
import top.sydedor.model.gen.pojo.StoreAuth;
import top.sydedor.ui.base.MvpView;

public interface JoinMvpView extends MvpView {
    void uploadImg(AliOss aliOss);

    void initStatus(StoreAuth storeAuth);

    void submitSuccess();
}
