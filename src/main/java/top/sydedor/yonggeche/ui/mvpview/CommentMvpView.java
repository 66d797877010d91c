/*
 * Receives an AliOss value through uploadImg and a signal once a comment succeeds.
 */
package top.sydedor.yonggeche.ui.mvpview;

import top.sydedor.model.gen.pojo.AliOss;
import top.sydedor.ui.base.MvpView;

public interface CommentMvpView extends MvpView {
    void uploadImg(AliOss aliOss);

    void commentSuccess();
}
