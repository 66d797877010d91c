/*
 * Lists the car models under one brand. When the presenter returns a car's details, the activity
 * publishes them on the event bus and closes. initViews reads the "parent_id" and "brand" extras
 * and asks the presenter for the list, which comes back through setUpCarList and gets a fresh
 * adapter. A detail lookup comes back through onCarDetail, which builds a CarDetailGen from it.
 * While scrolling, a pinned rlTop header shows the name of the top row and is hidden at the very
 * top of the list. The activity stays registered on the bus from initViews to onDestroy, so a
 * ListBean event can close it.
 */
package top.sydedor.yonggeche.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import org.greenrobot.eventbus.Subscribe;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.CarDetailGen;
import top.sydedor.model.gen.pojo.CarList;
import top.sydedor.model.gen.pojo.CarSelectDetail;
import top.sydedor.model.gen.pojo.ListBean;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.adapter.CarListAdapter;
import top.sydedor.yonggeche.ui.mvpview.CarListMvpView;
import top.sydedor.yonggeche.ui.presenter.CarListPresenter;

public class CarListActivity extends BaseActivity<CarListMvpView, CarListPresenter> implements CarListMvpView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recyclerList)
    RecyclerView recyclerList;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private CarListAdapter mAdapter;

    /**
     * Starts as an empty CarList and is replaced by each setUpCarList result; the scroll listener
     * indexes its result list with adapter positions.
     */
    private CarList carlistBeanList = new CarList();
    private String mParentId;
    private String mBrand;
    private String mName = "";
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.txt_name)
    TextView txtName;
    /**
     * Adapter position of the first attached child, refreshed on each scroll callback.
     */
    private int position;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_car_list;
    }

    @Override
    protected void initViews() {
        // Registration lets onCarTypeSelected receive ListBean events; onDestroy undoes it.
        AppService.getBus().register(this);
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        txtTitle.setText("车辆列表");
        swipe.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary);
        swipe.setOnRefreshListener(this);
        recyclerList.setLayoutManager(new LinearLayoutManager(this));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mParentId = bundle.getString("parent_id");
            mBrand = bundle.getString("brand");
            // When no brand name comes in, the title keeps the fixed text set above.
            if (!TextUtils.isEmpty(mBrand)) {
                txtTitle.setText(mBrand);
            }
            // The fetch runs whenever the extras bundle exists, even if parent_id is null.
            mPresenter.fetchCarList(mParentId);
        } else {
            // finish only schedules closing, so the tip still shows and the rest of initViews,
            // including the scroll listener setup, still runs.
            finish();
            showTipMessage("数据错误");
        }

        recyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                View v = recyclerView.getChildAt(0);

                // This position indexes carlistBeanList.getResult(), so it must be a valid index
                // into the current result list: with no child, or one not bound yet, there is none.
                position = recyclerView.getChildAdapterPosition(v);
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                txtName.setText(carlistBeanList.getResult().get(position).getName());

                Log.d("yonggeche ", " " + dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                View firstVisibleChildView = layoutManager.findViewByPosition(firstVisibleItem);
                // Assumes every row is as tall as the first visible one; with first visible item
                // 3, height 200 px and top -50, scrolled = 3 * 200 - (-50) = 650.
                int itemHeight = firstVisibleChildView.getHeight();
                // Approximate scroll distance from the top of the list
                int scrolled = firstVisibleItem * itemHeight - firstVisibleChildView.getTop();

                // rlTop is hidden only when the first child is adapter position 0 and scrolled is
                // 0, i.e. the list sits at its very top; any other state shows it.
                if (position == 0 && scrolled == 0) {
                    rlTop.setVisibility(View.GONE);
                } else {
                    rlTop.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    protected CarListMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected CarListPresenter obtainPresenter() {
        mPresenter = new CarListPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {
        // A pull hides the header and reloads nothing; the delayed autoProgress(false) stops the
        // spinner and makes rlTop visible again, even at the top of the list.
        rlTop.setVisibility(View.GONE);
        swipe.postDelayed(new Runnable() {
            @Override
            public void run() {
                autoProgress(false, "");
            }
        }, 500L);
    }

    /**
     * rlTop is hidden while the spinner shows and made visible when it stops; spinner changes are
     * posted to the swipe layout's queue, and showing is skipped if a refresh is already running.
     */
    @Override
    public void autoProgress(boolean shouldShow, String msg) {
        if (shouldShow) {
            rlTop.setVisibility(View.GONE);
            if (!swipe.isRefreshing()) {
                swipe.post(new Runnable() {
                    @Override
                    public void run() {
                        swipe.setRefreshing(true);
                    }
                });
            }
        } else {
            rlTop.setVisibility(View.VISIBLE);
            swipe.post(new Runnable() {
                @Override
                public void run() {
                    swipe.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void setUpCarList(CarList carList) {
        // Each result replaces the list and gets a new adapter, which is given the brand passed in
        // the intent.
        carlistBeanList = carList;

        mAdapter = new CarListAdapter(this, carlistBeanList);
        mAdapter.setBrand(this.mBrand);
        recyclerList.setAdapter(mAdapter);
    }

    @Subscribe
    public void onCarTypeSelected(ListBean listBean) {
        finish();
    }

    @Override
    public void onCarDetail(CarSelectDetail carSelectDetail) {
        CarDetailGen carDetailGen = new CarDetailGen();
        carDetailGen.setBrand(mBrand);
        // The model name is mName (empty unless set) followed directly by the selected name, with
        // no separator.
        carDetailGen.setModel(mName + carSelectDetail.getResult().getName());
        // Without an engine's displacement the fallback values are used, as CarTypeActivity does.
        if (carSelectDetail.getResult().getEngine() != null
                && !TextUtils.isEmpty(carSelectDetail.getResult().getEngine().getDisplacement())) {
            // Displacement and intake form are joined with no separator; this branch also expects
            // getBasic to be non-null.
            carDetailGen.setTurboBoost(carSelectDetail.getResult().getEngine().getDisplacement() + carSelectDetail.getResult().getEngine().getIntakeform());
            carDetailGen.setAuto(carSelectDetail.getResult().getBasic().getGearbox());
            carDetailGen.setCapacity(carSelectDetail.getResult().getBasic().getSeatnum());
        } else {
            carDetailGen.setTurboBoost("2.0T");
            carDetailGen.setAuto("自动");
            carDetailGen.setCapacity("5");
        }
        // Every registered CarDetailGen subscriber, such as CarBrandActivity.onCarDetailGen, gets
        // the event before this screen finishes.
        AppService.getBus().post(carDetailGen);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops ListBean events from reaching the destroyed
        // activity.
        AppService.getBus().unregister(this);
    }
}
