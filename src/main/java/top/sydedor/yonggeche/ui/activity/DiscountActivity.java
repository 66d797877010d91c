/*
 * Shows the user's coupons in a pull-to-refresh list, with an add button and bus-driven deletion.
 * The presenter loads coupons and hands them to initList, and autoProgress drives the refresh
 * spinner. Coupons are requested on setup, on every resume and on each pull. A DeleteCouponEvent
 * from the bus passes the coupon id to the presenter.
 */
package top.sydedor.yonggeche.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Coupon;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.model.event.DeleteCouponEvent;
import top.sydedor.yonggeche.ui.adapter.DisCountAdapter;
import top.sydedor.yonggeche.ui.mvpview.DiscountMvpView;
import top.sydedor.yonggeche.ui.presenter.DiscountPresenter;

public class DiscountActivity extends BaseActivity<DiscountMvpView, DiscountPresenter> implements DiscountMvpView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The adapter was given this same list object, so initList refills it in place rather than
     * replacing it.
     */
    private List<Coupon> couponList = new ArrayList<>();
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private DisCountAdapter adapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Id taken from the latest DeleteCouponEvent.
     */
    int couponId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initViews() {
        AppService.getBus().register(this);
        txtTitle.setText("我的活动");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        swipe.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary);
        swipe.setOnRefreshListener(this);
        imgAdd.setOnClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DisCountAdapter(this, couponList);
        recycler.setAdapter(adapter);
        imgAdd.setOnClickListener(this);
        // First load; onResume also reloads.
        mPresenter.getCoupons();
    }

    @Override
    protected DiscountMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected DiscountPresenter obtainPresenter() {
        mPresenter = new DiscountPresenter();
        return mPresenter;
    }

    /**
     * Only the add button is wired to this handler; it opens EditCouponActivity with status false.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("status", false);
        CommonUtil.startActivity(this, v, EditCouponActivity.class, bundle);
    }

    @Override
    public void onRefresh() {
        mPresenter.getCoupons();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppService.getBus().unregister(this);
    }

    /**
     * Only the id is stored and passed to the presenter; the shown list changes when a later load
     * reaches initList.
     */
    @Subscribe
    public void deleteCoupon(DeleteCouponEvent event) {
        couponId = event.getCouponId();
        mPresenter.deleteCoupon(couponId);
    }

    /**
     * Reloads whenever the screen returns, so a coupon added in EditCouponActivity appears once
     * that screen closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getCoupons();
    }

    @Override
    public void initList(List<Coupon> coupons) {
        // Clearing and then adding keeps the adapter's list reference valid; an empty result shows
        // an empty list.
        couponList.clear();
        couponList.addAll(coupons);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void autoProgress(boolean refreshing, String action) {
        // Changes are posted to the view's queue so they take effect after pending layout. A start
        // is skipped when a refresh is already showing, while a stop is always posted.
        if (refreshing) {
            if (!swipe.isRefreshing())
                swipe.post(new Runnable() {
                    @Override
                    public void run() {
                        swipe.setRefreshing(true);
                    }
                });
        } else
            swipe.post(new Runnable() {
                @Override
                public void run() {
                    swipe.setRefreshing(false);
                }
            });
    }
}
