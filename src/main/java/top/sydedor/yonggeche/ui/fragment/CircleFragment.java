/*
 * Shows a feed of topics with banners, pull-to-refresh, paging on scroll and a button to write a
 * new post. Topics are fetched by page through the presenter and come back through initTopic,
 * which clears the list for page 0 and appends otherwise; banners arrive separately through
 * setUpBanners. Between onResume and onStop the fragment listens on the app event bus for ZanEvent
 * and forwards like or unlike requests to the presenter, and every resume reloads page 0.
 */
package top.sydedor.yonggeche.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Banner;
import top.sydedor.model.gen.pojo.Topic;
import top.sydedor.ui.base.BaseFragment;
import top.sydedor.ui.widget.LinearItemDecoration;
import top.sydedor.util.CommonUtil;
import top.sydedor.util.GenUIUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.model.event.ZanEvent;
import top.sydedor.yonggeche.ui.activity.LoginActivity;
import top.sydedor.yonggeche.ui.activity.PostActivity;
import top.sydedor.yonggeche.ui.adapter.CircleAdapter;
import top.sydedor.yonggeche.ui.mvpview.CircleMvpView;
import top.sydedor.yonggeche.ui.presenter.CirclePresenter;
import top.sydedor.yonggeche.ui.widget.RecyclerViewLoadMoreListener;

public class CircleFragment extends BaseFragment<CircleMvpView, CirclePresenter> implements CircleMvpView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreListener.OnLoadMoreListener {
    @BindView(R.id.rv_circle)
    RecyclerView rvCircle;
    @BindView(R.id.btn_write_circle)
    ImageView btnWriteCircle;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl_statusBarHolder)
    FrameLayout flStatusBarHolder;

    private CircleAdapter mCircleAdapter;

    /**
     * Zero-based page index; onRefresh resets it and onLoadMore advances it before fetching.
     */
    private int mPage = 0;

    /**
     * Backing list handed to CircleAdapter, so it is changed in place and the adapter notified
     * rather than replaced.
     */
    private List<Topic> topicList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.frag_circle;
    }

    @Override
    protected void initViews() {
        flStatusBarHolder.getLayoutParams().height = GenUIUtil.getStatusBarHeight();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvCircle.setLayoutManager(layoutManager);
        mCircleAdapter = new CircleAdapter(getContext(), topicList);
        rvCircle.setAdapter(mCircleAdapter);
        LinearItemDecoration itemDecoration = new LinearItemDecoration(CommonUtil.dpToPixel(6));
        rvCircle.addItemDecoration(itemDecoration);
        btnWriteCircle.setOnClickListener(this);
        rvCircle.addOnScrollListener(new RecyclerViewLoadMoreListener(layoutManager, this, 0));
        swipe.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary);
        swipe.setOnRefreshListener(this);
        mPresenter.getTopics(mPage);
        mPresenter.getBanner();
    }

    @Override
    protected CircleMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected CirclePresenter obtainPresenter() {
        mPresenter = new CirclePresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_write_circle:
                // A zero sUid is treated as signed out: a tip is shown and the login screen opened
                // instead of the post editor.
                if (GenApplication.sUid == 0) {
                    showTipMessage("您还未登录，请登录后继续使用");
                    CommonUtil.startActivity(getActivity(), v, LoginActivity.class, null);
                } else {
                    CommonUtil.startActivity(getActivity(), v, PostActivity.class, null);
                }
                break;
        }
    }

    /**
     * Delivered by the event bus only while registered in onResume; the event flag picks zan or
     * unZan for the topic id it carries.
     */
    @Subscribe
    public void zan(ZanEvent event) {
        if (event.isZan()) {
            mPresenter.zan(event.getId());
        } else {
            mPresenter.unZan(event.getId());
        }
    }

    @Override
    public void initTopic(List<Topic> topics) {
        // Stops the spinner for both refresh and load-more results.
        swipe.setRefreshing(false);
        if (mPage == 0) {
            topicList.clear();
        }
        topicList.addAll(topics);
        mCircleAdapter.notifyDataSetChanged();
    }

    @Override
    public void autoRefresh(boolean refreshing) {
        // Posting runs the change on the UI thread through the view's message queue, after work
        // already queued there.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public void setUpBanners(List<Banner> banners) {
        // An empty list leaves whatever banners the adapter already holds.
        if (!banners.isEmpty()) {
            mCircleAdapter.setBanners(banners);
        }
    }

    @Override
    public void onRefresh() {
        mPage = 0;
        mPresenter.getTopics(mPage);
    }

    @Override
    public void onLoadMore() {
        // mPage stays while a page-0 reload is running, so that reload still replaces the topics.
        if (swipe.isRefreshing()) {
            return;
        }
        mPage++;
        mPresenter.getTopics(mPage);
    }

    @Override
    public void onResume() {
        // 重复注册会抛出异常，此处捕获
        try {
            AppService.getBus().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
        // Each return to the screen reloads topics from page 0, replacing the list.
        onRefresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here pairs with registration in onResume, so no ZanEvent reaches a stopped
        // fragment.
        AppService.getBus().unregister(this);
    }
}
