/*
 * Single callback that hands the implementer a list of BankCard entries.
 */
package top.sydedor.yonggeche.ui.mvpview;

import java.util.List;

import top.sydedor.model.gen.pojo.BankCard;
import top.sydedor.ui.base.MvpView;

public interface CardListMvpView extends MvpView {
    void initList(List<BankCard> cardList);
}
