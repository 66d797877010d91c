/*
 * Declares only uploadImg, which hands over an AliOss value, as InvolveMvpView does.
 */
package top.sydedor.yonggeche.ui.mvpview;

import top.sydedor.model.gen.pojo.AliOss;
import top.sydedor.ui.base.MvpView;

public interface ProfileMvpView extends MvpView {
    void uploadImg(AliOss aliOss);
}
