/*
 * View callbacks that list BankCard choices and signal a completed operation.
 */
package top.sydedor.yonggeche.ui.mvpview;

import java.util.List;

import top.sydedor.model.gen.pojo.BankCard;
import top.sydedor.ui.base.MvpView;

public interface WithdrawMvpView extends MvpView {
    void initList(List<BankCard> bankCards);

    void success();
}
