/*
 * Receives a refresh flag through autoRefresh and the list of Feedback entries to show.
 */
package top.sydedor.yonggeche.ui.mvpview;

import java.util.List;

import top.sydedor.model.gen.pojo.Feedback;
import top.sydedor.ui.base.MvpView;

public interface FeedbackListMvpView extends MvpView {
    void autoRefresh(boolean isRefresh);

    void initFeedback(List<Feedback> feedbackList);
}
