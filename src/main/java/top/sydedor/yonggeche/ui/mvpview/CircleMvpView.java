/*
 * Callbacks for a list screen with banners: a refresh flag through autoRefresh, the Banner list,
 * and the Topic list.
 */
package top.sydedor.yonggeche.ui.mvpview;

import java.util.List;

import top.sydedor.model.gen.pojo.Banner;
import top.sydedor.model.gen.pojo.Topic;
import top.sydedor.ui.base.MvpView;

public interface CircleMvpView extends MvpView {
    void autoRefresh(boolean isRefresh);

    void setUpBanners(List<Banner> banners);

    void initTopic(List<Topic> topics);
}
