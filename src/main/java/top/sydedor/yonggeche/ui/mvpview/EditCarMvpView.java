/*
 * Receives an AliOss value through uploadImg, plus separate success signals for adding and for
 * deleting.
 */
package top.sydedor.yonggeche.ui.mvpview;

import top.sydedor.model.gen.pojo.AliOss;
import top.sydedor.ui.base.MvpView;

public interface EditCarMvpView extends MvpView {
    void uploadImg(AliOss aliOss);

    void addSuccess();

    void deleteSuccess();
}
