/*
 * View callback that receives the list of Withdraw records to display.
 */
package top.sydedor.yonggeche.ui.mvpview;

import java.util.List;

import top.sydedor.model.gen.pojo.Withdraw;
import top.sydedor.ui.base.MvpView;

public interface WithdrawListMvpView extends MvpView {
    void initList(List<Withdraw> withdraws);
}
