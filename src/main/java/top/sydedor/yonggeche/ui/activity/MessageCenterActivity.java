/*
 * Shows a paged message list with pull-to-refresh and loading as the user scrolls. initViews
 * builds the adapter over the shared messages list, then asks the presenter for page 0 and calls
 * readMsgs. onRefresh and onLoadMore set mPage and request that page. Results come back through
 * initMessages, which checks mPage to decide whether to replace the list or add to it, so mPage
 * must keep the requested page until the answer arrives. autoRefresh lets the view contract switch
 * the swipe spinner on or off.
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

import top.sydedor.model.gen.pojo.Message;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.ui.widget.LinearItemDecoration;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.adapter.MessageAdapter;
import top.sydedor.yonggeche.ui.mvpview.MessageCenterMvpView;
import top.sydedor.yonggeche.ui.presenter.MessageCenterPresenter;
import top.sydedor.yonggeche.ui.widget.RecyclerViewLoadMoreListener;

public class MessageCenterActivity extends BaseActivity<MessageCenterMvpView, MessageCenterPresenter> implements MessageCenterMvpView, SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreListener.OnLoadMoreListener {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Zero-based page of the most recent request. A value of 0 means the next result replaces the
     * list instead of extending it.
     */
    private int mPage = 0;
    private MessageAdapter adapter;
    /**
     * The adapter was built with this same list instance, so the list is changed in place and
     * never reassigned. The adapter only shows changes after notifyDataSetChanged.
     */
    private List<Message> messages = new ArrayList<>();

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
            public void onClick(View v) {
                onBackPressed();
            }
        });
        swipe.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary);
        swipe.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        adapter = new MessageAdapter(this, messages);
        recycler.setAdapter(adapter);
        // Scrolling near the end of the list calls onLoadMore on this activity.
        recycler.addOnScrollListener(new RecyclerViewLoadMoreListener(layoutManager, this, 0));
        LinearItemDecoration itemDecoration = new LinearItemDecoration(CommonUtil.dpToPixel(6));
        recycler.addItemDecoration(itemDecoration);
        mPresenter.getMessages(mPage);
        mPresenter.readMsgs();
    }

    @Override
    protected MessageCenterMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected MessageCenterPresenter obtainPresenter() {
        mPresenter = new MessageCenterPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initMessages(List<Message> messageList) {
        // Page 0 replaces the list: with 10 items shown, a refresh returning 8 leaves 8. A later
        // page appends: with 10 shown, page 1 returning 10 gives 20.
        if (0 == mPage) {
            messages.clear();
        }
        messages.addAll(messageList);
        // The empty view is judged on the merged list, so an empty later page never hides items
        // already shown.
        if (messages.isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.INVISIBLE);
            recycler.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void autoRefresh(final boolean refreshing) {
        // The change is queued with post instead of being set directly, so it runs on the view's
        // message queue even when requested while the view is still being set up.
        swipe.post(new Runnable() {
            @Override public void run() {
                swipe.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes initMessages clear the list when this response arrives.
        mPage = 0;
        mPresenter.getMessages(mPage);
    }

    // RecyclerView 上拉加载更多回调
    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so the request asks for the next page. It stays
        // while a page-0 reload is running, so that reload still replaces the list.
        if (swipe.isRefreshing()) {
            return;
        }
        mPage += 1;
        mPresenter.getMessages(mPage);
    }
}
