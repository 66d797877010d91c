/*
 * Receives a refresh flag through autoRefresh and the list of Service entries to show.
 */
package top.sydedor.yonggeche.ui.mvpview;

import java.util.List;

import top.sydedor.model.gen.pojo.Service;
import top.sydedor.ui.base.MvpView;

public interface ServiceListMvpView extends MvpView {
    void autoRefresh(boolean isRefresh);

    void initServices(List<Service> serviceList);
}
