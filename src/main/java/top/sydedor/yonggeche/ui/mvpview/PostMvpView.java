/*
 * Receives an AliOss value through uploadImg and a signal once posting succeeds.
 */
package top.sydedor.yonggeche.ui.mvpview;

import top.sydedor.model.gen.pojo.AliOss;
import top.sydedor.ui.base.MvpView;

public interface PostMvpView extends MvpView {
    void uploadImg(AliOss aliOss);

    void postSucceed();
}
