/*
 * Same shape as JoinMvpView but with a UserAuth: uploadImg with an AliOss value, initStatus, and a
 * submission success signal.
 */
package top.sydedor.yonggeche.ui.mvpview;

import top.sydedor.model.gen.pojo.AliOss;
import top.sydedor.model.gen.pojo.UserAuth;
import top.sydedor.ui.base.MvpView;

public interface QualifyMvpView extends MvpView {
    void uploadImg(AliOss aliOss);

    void initStatus(UserAuth userAuth);

    void submitSuccess();
}
