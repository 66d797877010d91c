/*
 * Single callback that hands the implementer a list of Coupon entries.
 */
package top.sydedor.yonggeche.ui.mvpview;

import java.util.List;

import top.sydedor.model.gen.pojo.Coupon;
import top.sydedor.ui.base.MvpView;

public interface DiscountMvpView extends MvpView {
    void initList(List<Coupon> couponList);
}
