/*
 * Shows a paged list of Car items for one "status" value, loaded through VehiclePresenter.getCars
 * with the status and a page. initViews only builds the views. The first request comes from
 * onResume, which resets mPage to 0 on every resume, so coming back to the screen reloads from the
 * top. initCars replaces the list for page 0 and appends for higher pages. refresh posts each
 * spinner change to the view's queue instead of applying it at once.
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

import top.sydedor.model.gen.pojo.Car;
import top.sydedor.ui.base.BaseFragment;
import top.sydedor.ui.widget.LinearItemDecoration;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.adapter.VehicleAdapter;
import top.sydedor.yonggeche.ui.mvpview.VehicleMvpView;
import top.sydedor.yonggeche.ui.presenter.VehiclePresenter;
import top.sydedor.yonggeche.ui.widget.RecyclerViewLoadMoreListener;

public class BaseVehicleFragment extends BaseFragment<VehicleMvpView, VehiclePresenter> implements VehicleMvpView, SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreListener.OnLoadMoreListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private VehicleAdapter adapter;
    /**
     * Read once in initViews and sent with every request and to the adapter.
     */
    private int status;
    /**
     * Handed to the adapter by reference, so it is changed in place and never reassigned.
     */
    private List<Car> cars = new ArrayList<>();
    /**
     * Page of the latest request; initCars reads it to choose between replacing and appending.
     */
    private int mPage = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.frag_base_vehicle;
    }


    @Override
    protected void initViews() {
        // getArguments must not be null; a missing "status" key reads as 0.
        status = getArguments().getInt("status");
        // This adapter takes status before the list, unlike the argument order in the other list
        // fragments.
        adapter = new VehicleAdapter(getContext(), status, cars);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new LinearItemDecoration(CommonUtil.dpToPixel(6)));
        recycler.addOnScrollListener(new RecyclerViewLoadMoreListener(layoutManager, this, 0));
        swipe.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary);
        swipe.setOnRefreshListener(this);
        recycler.setAdapter(adapter);
        // No fetch is started here; the first load waits for onResume.
        txtEmpty.setText("还没有车辆，快去添加吧");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pages appended earlier are dropped when this page-0 answer arrives.
        mPage = 0;
        mPresenter.getCars(status, mPage);
    }

    @Override
    protected VehicleMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected VehiclePresenter obtainPresenter() {
        mPresenter = new VehiclePresenter();
        return mPresenter;
    }


    @Override
    public void initCars(List<Car> carList) {
        // Example: after pages 0 and 1, a resume or pull sets mPage to 0, so the answer clears
        // both pages and shows only the fresh first page.
        if (mPage == 0) {
            cars.clear();
        }
        cars.addAll(carList);
        if (cars.isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.INVISIBLE);
        } else {
            llEmpty.setVisibility(View.INVISIBLE);
            recycler.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refresh(boolean b) {
        // Both branches go through View.post, so setRefreshing runs on the UI thread after
        // messages already queued there, and a true followed by a false is applied in that order.
        if (b) {
            swipe.post(new Runnable() {
                @Override
                public void run() {
                    swipe.setRefreshing(true);
                }
            });
        } else {
            swipe.post(new Runnable() {
                @Override
                public void run() {
                    swipe.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void deleteSuccess(int type) {
    }

    @Override
    public void onRefresh() {
        mPage = 0;
        mPresenter.getCars(status, mPage);
    }

    @Override
    public void onLoadMore() {
        // Advances on every load-more event without checking the spinner, so each event requests
        // the following page.
        mPage++;
        mPresenter.getCars(status, mPage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
