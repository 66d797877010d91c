/*
 * Lists OrderIndex entries for one order status, taken from the "status" argument, fetching them
 * page by page through OrderPresenter.fetchOrders. Every reload goes through onRefresh, which
 * resets mPage to 0 and turns the swipe spinner on. initList turns it off again and either
 * replaces or extends orderList depending on mPage. onLoadMore asks for the next page only while
 * the spinner is off. Because onResume calls onRefresh, the list is reloaded from page 0 each time
 * the fragment resumes, on top of the page-0 fetch in initViews.
 */
package top.sydedor.yonggeche.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import top.sydedor.model.gen.pojo.OrderIndex;
import top.sydedor.ui.base.BaseFragment;
import top.sydedor.ui.widget.LinearItemDecoration;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.adapter.OrderAdapter;
import top.sydedor.yonggeche.ui.mvpview.OrderMvpView;
import top.sydedor.yonggeche.ui.presenter.OrderPresenter;
import top.sydedor.yonggeche.ui.widget.RecyclerViewLoadMoreListener;

public class BaseOrderFragment extends BaseFragment<OrderMvpView, OrderPresenter> implements OrderMvpView, SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreListener.OnLoadMoreListener {
    /**
     * Stays -1 until initViews reads the argument; it is then sent unchanged with every fetch.
     */
    protected int mStatus = -1;
    protected int mPage = 0;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private OrderAdapter adapter;
    /**
     * Handed to the adapter by reference, so every update happens in place.
     */
    private List<OrderIndex> orderList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.frag_base_vehicle;
    }

    @Override
    protected void initViews() {
        // getArguments must not be null; a missing "status" key reads as 0.
        mStatus = getArguments().getInt("status");
        swipe.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary);
        swipe.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(layoutManager);
        adapter = new OrderAdapter(getContext(), orderList);
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerViewLoadMoreListener(layoutManager, this, 0));
        txtEmpty.setText("还没有相关订单");
        recycler.addItemDecoration(new LinearItemDecoration(CommonUtil.dpToPixel(12)));
        // First request uses page 0, so its answer fills the empty list.
        mPresenter.fetchOrders(mPage, mStatus);
    }


    @Override
    protected OrderMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected OrderPresenter obtainPresenter() {
        mPresenter = new OrderPresenter();
        return mPresenter;
    }

    @Override
    public void onRefresh() {
        mPage = 0;
        // A reload on resume shows the spinner too, which keeps onLoadMore off until it is in.
        swipe.setRefreshing(true);
        mPresenter.fetchOrders(mPage, mStatus);
    }

    @Override
    public void onLoadMore() {
        // Example: with page 1 shown and no reload running, reaching the end asks for page 2;
        // while the spinner is on, the event is dropped and mPage stays put.
        if (!swipe.isRefreshing()) {
            mPage++;
            mPresenter.fetchOrders(mPage, mStatus);
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, so pages appended earlier are dropped when the page-0 answer
        // arrives.
        onRefresh();
        super.onResume();
    }

    @Override
    public void initList(List<OrderIndex> orderIndices) {
        // Clears the spinner set by onRefresh, which lets onLoadMore fetch again.
        if (swipe.isRefreshing()) {
            swipe.setRefreshing(false);
        }
        if (mPage == 0) {
            orderList.clear();
        }
        orderList.addAll(orderIndices);
        if (orderList.isEmpty()) {
            recycler.setVisibility(View.INVISIBLE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            recycler.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.INVISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshCurrentPage() {

    }
}
