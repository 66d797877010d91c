/*
 * Receives the list of Address entries to show and a signal that a modification succeeded.
 */
package top.sydedor.yonggeche.ui.mvpview;

import java.util.List;

import top.sydedor.model.gen.pojo.Address;
import top.sydedor.ui.base.MvpView;

public interface AddressMvpView extends MvpView {
    void initList(List<Address> addressList);

    void modifySuccess();
}
