/*
 * Single no-argument callback signalling that submitting feedback succeeded.
 */
package top.sydedor.yonggeche.ui.mvpview;

import top.sydedor.ui.base.MvpView;

public interface FeedbackMvpView extends MvpView {
    void feedbackSuccess();
}
