/*
 * Receives a refresh flag through autoRefresh and the list of Message entries to show.
 */
package top.sydedor.yonggeche.ui.mvpview;

import java.util.List;

import top.sydedor.model.gen.pojo.Message;
import top.sydedor.ui.base.MvpView;

public interface MessageCenterMvpView extends MvpView {
    void autoRefresh(boolean isRefresh);

    void initMessages(List<Message> messages);
}
