/*
 * Lists OrderSubIndex entries for one order status and a time window, fetched page by page through
 * StoreHomePresenter.fetchOrders with page, status, start and end. initTime stores a new window
 * and restarts from page 0. onRefresh, which also runs on every resume, does the same with the
 * stored window. The spinner doubles as a busy flag: onRefresh turns it on, initList or
 * autoProgress turn it off, and onLoadMore advances mPage only while it is off. The empty view,
 * shown when no orders come back, opens EditCarActivity when tapped.
 */
package top.sydedor.yonggeche.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import top.sydedor.model.gen.pojo.OrderSubIndex;
import top.sydedor.model.gen.pojo.Static;
import top.sydedor.ui.base.BaseFragment;
import top.sydedor.ui.widget.LinearItemDecoration;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.activity.EditCarActivity;
import top.sydedor.yonggeche.ui.adapter.BusinessOrderAdapter;
import top.sydedor.yonggeche.ui.mvpview.StoreHomeMvpView;
import top.sydedor.yonggeche.ui.presenter.StoreHomePresenter;
import top.sydedor.yonggeche.ui.widget.RecyclerViewLoadMoreListener;

public class BaseStoreOrderFragment extends BaseFragment<StoreHomeMvpView, StoreHomePresenter> implements StoreHomeMvpView, SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreListener.OnLoadMoreListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    protected int mStatus = -1;
    protected int mPage = 0;
    private BusinessOrderAdapter adapter;
    private List<OrderSubIndex> orderList = new ArrayList<>();
    /**
     * Bounds of the time window sent with every fetch; both stay 0 until initTime sets them.
     */
    private long startTime = 0;
    private long endTime = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.frag_base_store_order;
    }

    @Override
    protected void initViews() {
        // getArguments must not be null; a missing "status" key reads as 0.
        mStatus = getArguments().getInt("status");
        swipe.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary);
        swipe.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(layoutManager);
        adapter = new BusinessOrderAdapter(getContext(), orderList);
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerViewLoadMoreListener(layoutManager, this, 0));
        txtEmpty.setText("立即发布车辆");
        recycler.addItemDecoration(new LinearItemDecoration(CommonUtil.dpToPixel(12)));
        // Uses whatever window is stored at this point, which is 0 and 0 unless initTime has
        // already run.
        mPresenter.fetchOrders(mPage, mStatus, startTime, endTime);
        // The listener is attached once, but llEmpty is visible and tappable only while orderList
        // is empty.
        llEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // This "status" key carries a boolean, unlike the int that this fragment reads
                // from its own arguments.
                bundle.putBoolean("status", false);
                CommonUtil.startActivity(getActivity(), v, EditCarActivity.class, bundle);
            }
        });
    }

    /**
     * A new window makes every loaded page stale, so onRefresh restarts from page 0. The views
     * must be bound first, since onRefresh touches swipe.
     */
    public void initTime(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        onRefresh();
    }


    @Override
    protected StoreHomeMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected StoreHomePresenter obtainPresenter() {
        mPresenter = new StoreHomePresenter();
        return mPresenter;
    }

    @Override
    public void onRefresh() {
        // The spinner marks every reload, not only a pull, so onLoadMore waits for its page 0.
        swipe.setRefreshing(true);
        mPage = 0;
        mPresenter.fetchOrders(mPage, mStatus, startTime, endTime);

    }

    @Override
    public void onLoadMore() {
        if (!swipe.isRefreshing()) {
            mPage++;
            mPresenter.fetchOrders(mPage, mStatus, startTime, endTime);
        }
    }

    @Override
    public void initList(List<OrderSubIndex> orderSubIndices) {
        if (swipe.isRefreshing()) {
            swipe.setRefreshing(false);
        }
        // Example: after pages 0 and 1 are shown, initTime sets mPage to 0, so the next answer
        // clears both pages and shows only the first page of the new window.
        if (mPage == 0) {
            orderList.clear();
        }
        orderList.addAll(orderSubIndices);
        if (orderList.isEmpty()) {
            // GONE rather than INVISIBLE, so the hidden view takes no layout space.
            recycler.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            recycler.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A failed fetch stops the swipe spinner here, as a result does in initList.
     */
    @Override
    public void autoProgress(boolean show, String message) {
        // A true value also holds off onLoadMore until the spinner is cleared.
        swipe.setRefreshing(show);
    }

    @Override
    public void refreshCurrentPage() {

    }

    @Override
    public void initStatic(Static aStatic) {

    }

    @Override
    public void onResume() {
        // Reloads from page 0 with the stored window each time the fragment resumes.
        onRefresh();
        super.onResume();
    }
}
