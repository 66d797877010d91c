/*
 * Car detail callbacks: the CarDetail to show, a no-argument collect signal, and an updated User.
 */
package top.sydedor.yonggeche.ui.mvpview;

import top.sydedor.model.gen.pojo.CarDetail;
import top.sydedor.model.gen.pojo.User;
import top.sydedor.ui.base.MvpView;

public interface CarDetailMvpView extends MvpView {
    void initCarDetail(CarDetail carDetail);

    void collect();

    void updateUserInfo(User user);
}
