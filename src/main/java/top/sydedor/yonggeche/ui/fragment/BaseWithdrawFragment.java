/*
 * Shows a paged list of withdrawal records for one status, with pull-to-refresh and loading of
 * further pages on scroll. The status and a flag are read from the fragment arguments in
 * initViews, and the flag chooses between the presenter's business and regular fetch calls. Every
 * fetch passes the shared mPage counter. The presenter answers through initList, which replaces
 * the list when mPage is 0 and appends otherwise, so refresh and load-more only need to set mPage
 * before fetching.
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

import top.sydedor.model.gen.pojo.Withdraw;
import top.sydedor.ui.base.BaseFragment;
import top.sydedor.ui.widget.LinearItemDecoration;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.adapter.WithdrawAdapter;
import top.sydedor.yonggeche.ui.mvpview.WithdrawListMvpView;
import top.sydedor.yonggeche.ui.presenter.WithdrawListPresenter;
import top.sydedor.yonggeche.ui.widget.RecyclerViewLoadMoreListener;

public class BaseWithdrawFragment extends BaseFragment<WithdrawListMvpView, WithdrawListPresenter>
        implements WithdrawListMvpView, SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreListener.OnLoadMoreListener {
    /**
     * Filter passed to every fetch; it is overwritten from the "status" argument before the first
     * request.
     */
    protected int mStatus = -1;
    /**
     * Zero-based page index shared by refresh, load-more and initList; initList treats page 0 as a
     * full reload.
     */
    protected int mPage = 0;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;
    private WithdrawAdapter adapter;
    private List<Withdraw> withdrawList = new ArrayList<>();
    /**
     * Read from the "withdraw_status" argument; true routes every fetch to
     * fetchBusinessWithdrawList, false to fetchWithdrawList.
     */
    private boolean business;


    @Override
    protected int getContentViewId() {
        return R.layout.frag_base_vehicle;
    }

    @Override
    protected void initViews() {
        // Arguments must be set before the views are initialised, since both values feed the first
        // fetch below.
        mStatus = getArguments().getInt("status");
        business = getArguments().getBoolean("withdraw_status");
        swipe.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary);
        swipe.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(layoutManager);
        adapter = new WithdrawAdapter(getContext(), withdrawList);
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerViewLoadMoreListener(layoutManager, this, 0));
        txtEmpty.setText("还没有相关订单");
        recycler.addItemDecoration(new LinearItemDecoration(12));
        if (business) {
            mPresenter.fetchBusinessWithdrawList(mPage, mStatus);
        } else {
            mPresenter.fetchWithdrawList(mPage, mStatus);
        }
    }

    @Override
    protected WithdrawListMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected WithdrawListPresenter obtainPresenter() {
        mPresenter = new WithdrawListPresenter();
        return mPresenter;
    }

    @Override
    public void onRefresh() {
        mPage = 0;
        if (business) {
            mPresenter.fetchBusinessWithdrawList(mPage, mStatus);
        } else {
            mPresenter.fetchWithdrawList(mPage, mStatus);
        }
    }

    @Override
    public void onLoadMore() {
        // Skipped while a refresh is running, so mPage stays 0 and the refresh result still clears
        // the list instead of being appended.
        if (!swipe.isRefreshing()) {
            mPage++;
            if (business) {
                mPresenter.fetchBusinessWithdrawList(mPage, mStatus);
            } else {
                mPresenter.fetchWithdrawList(mPage, mStatus);
            }
        }
    }

    @Override
    public void initList(List<Withdraw> withdraws) {
        if (swipe.isRefreshing()) {
            swipe.setRefreshing(false);
        }
        // Page 0 replaces the list and later pages append, e.g. 10 rows plus a page of 10 gives
        // 20.
        if (mPage == 0) {
            withdrawList.clear();
        }
        withdrawList.addAll(withdraws);
        // The empty view appears only when the accumulated list is empty, so an empty later page
        // keeps the rows already loaded.
        if (withdrawList.isEmpty()) {
            recycler.setVisibility(View.INVISIBLE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            recycler.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.INVISIBLE);
        }
        adapter.notifyDataSetChanged();
    }
}
