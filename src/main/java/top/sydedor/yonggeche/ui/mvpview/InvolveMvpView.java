/*
 * Single callback, uploadImg, delivering an AliOss value to the implementer.
 */
package top.sydedor.yonggeche.ui.mvpview;

import top.sydedor.model.gen.pojo.AliOss;
import top.sydedor.ui.base.MvpView;

public interface InvolveMvpView extends MvpView {
    void uploadImg(AliOss aliOss);
}
