/*
 * Shows feedback entries as a paged list with pull-to-refresh and load-more on scroll. mPage holds
 * the page last requested: initViews and onRefresh request page 0, while onLoadMore advances it
 * and requests the next page from FeedbackListPresenter. The presenter delivers each page through
 * initFeedback, which replaces the list for page 0 and appends otherwise, and toggles the spinner
 * through autoRefresh.
 */
package top.sydedor.yonggeche.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import top.sydedor.model.gen.pojo.Feedback;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.ui.widget.LinearItemDecoration;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.adapter.FeedbackAdapter;
import top.sydedor.yonggeche.ui.mvpview.FeedbackListMvpView;
import top.sydedor.yonggeche.ui.presenter.FeedbackListPresenter;
import top.sydedor.yonggeche.ui.widget.RecyclerViewLoadMoreListener;

public class FeedbackListActivity extends BaseActivity<FeedbackListMvpView, FeedbackListPresenter>
        implements FeedbackListMvpView, SwipeRefreshLayout.OnRefreshListener,
        RecyclerViewLoadMoreListener.OnLoadMoreListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private FeedbackAdapter adapter;
    /**
     * Starts at 0 and drives both the request and how initFeedback merges the result.
     */
    private int mPage = 0;

    /**
     * Shared with FeedbackAdapter by reference, so it is only cleared and appended to.
     */
    private List<Feedback> feedbacks = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initViews() {
        txtTitle.setText("消息中心");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        swipe.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary);
        swipe.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        adapter = new FeedbackAdapter(this, feedbacks);
        recycler.setAdapter(adapter);
        // The scroll listener calls back into onLoadMore on this activity.
        recycler.addOnScrollListener(new RecyclerViewLoadMoreListener(layoutManager, this, 0));
        // Adds a 6dp gap between list items.
        LinearItemDecoration itemDecoration = new LinearItemDecoration(CommonUtil.dpToPixel(6));
        recycler.addItemDecoration(itemDecoration);

        // The first load requests page 0, so its result replaces the empty list.
        mPresenter.getFeedbacks(mPage);
    }

    @Override
    protected FeedbackListMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected FeedbackListPresenter obtainPresenter() {
        mPresenter = new FeedbackListPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void initFeedback(List<Feedback> feedbackList) {
        // Example: after a refresh and one load-more, mPage is 1 and the list holds page 0
        // followed by page 1. An empty later page leaves the list as it was.
        if (mPage == 0) {
            feedbacks.clear();
        }
        feedbacks.addAll(feedbackList);
        if (feedbacks.isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
            // GONE drops the list from layout here, unlike the INVISIBLE used when showing it
            // again.
            recycler.setVisibility(View.GONE);

        } else {
            llEmpty.setVisibility(View.INVISIBLE);
            recycler.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void autoRefresh(final boolean refreshing) {
        // Posting queues the change on the view's message queue instead of applying it at once;
        // the flag is captured as final for the Runnable.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the coming result replace the list instead of being appended.
        mPage = 0;
        mPresenter.getFeedbacks(mPage);
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request is made; only onRefresh sets it back to 0. It stays
        // while a page-0 reload is running, so that reload still replaces the list.
        if (swipe.isRefreshing()) {
            return;
        }
        mPage++;
        mPresenter.getFeedbacks(mPage);
    }
}
