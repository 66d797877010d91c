/*
 * View callbacks that show a Store profile, receive AliOss upload data and confirm an update.
 */
package top.sydedor.yonggeche.ui.mvpview;

import top.sydedor.model.gen.pojo.AliOss;
import top.sydedor.model.gen.pojo.Store;
import top.sydedor.ui.base.MvpView;

public interface StoreProfileMvpView extends MvpView {
    void initProfile(Store store);

    void uploadImg(AliOss aliOss);

    void updateSuccess();
}
