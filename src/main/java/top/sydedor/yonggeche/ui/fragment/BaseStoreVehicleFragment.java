/*
 * Shows the cars of one business in a paged RecyclerView, loading them with
 * StoreDetailPresenter.getCars, which takes businessId, status and the page. Both ids come from
 * the arguments in initViews, which also requests page 0. A pull resets mPage to 0 and load-more
 * raises it by one, and initCars clears the list only for page 0, so later pages are appended.
 * Apart from the pull gesture itself, the spinner changes only through the presenter's refresh
 * callback.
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
import top.sydedor.model.gen.pojo.Store;
import top.sydedor.ui.base.BaseFragment;
import top.sydedor.ui.widget.LinearItemDecoration;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.adapter.CarAdapter;
import top.sydedor.yonggeche.ui.mvpview.StoreDetailMvpView;
import top.sydedor.yonggeche.ui.presenter.StoreDetailPresenter;
import top.sydedor.yonggeche.ui.widget.RecyclerViewLoadMoreListener;

public class BaseStoreVehicleFragment extends BaseFragment<StoreDetailMvpView, StoreDetailPresenter> implements StoreDetailMvpView, SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreListener.OnLoadMoreListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private CarAdapter adapter;
    private List<Car> cars = new ArrayList<>();
    /**
     * Business whose cars are listed; a missing argument reads as 0.
     */
    private int businessId;
    private int status;
    /**
     * Page of the latest request; initCars reads it to choose between replacing and appending.
     */
    private int mPage = 0;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;

    @Override
    protected int getContentViewId() {
        return R.layout.frag_base_vehicle;
    }


    @Override
    protected void initViews() {

        // getArguments must not be null; both keys read as 0 when absent.
        status = getArguments().getInt("status");
        businessId = getArguments().getInt("businessId");
        // The adapter gets the same status and shares the cars list by reference.
        adapter = new CarAdapter(getContext(), cars, status);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new LinearItemDecoration(CommonUtil.dpToPixel(6)));
        recycler.addOnScrollListener(new RecyclerViewLoadMoreListener(layoutManager, this, 0));
        swipe.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary);
        swipe.setOnRefreshListener(this);
        txtEmpty.setText("还没有车辆");
        recycler.setAdapter(adapter);
        mPresenter.getCars(businessId, status, mPage);

    }

    @Override
    protected StoreDetailMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected StoreDetailPresenter obtainPresenter() {
        mPresenter = new StoreDetailPresenter();
        return mPresenter;
    }

    @Override
    public void initCars(List<Car> carList) {
        // Example: with pages 0 and 1 shown, a pull sets mPage to 0, so the next answer clears
        // both pages before the fresh cars are added.
        if (mPage == 0) {
            cars.clear();
        }
        cars.addAll(carList);
        // An empty first page shows the empty view; an empty later page adds nothing and leaves
        // the list visible.
        if (cars.isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.INVISIBLE);
        }else {
            llEmpty.setVisibility(View.INVISIBLE);
            recycler.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initStoreInfo(Store store) {

    }

    @Override
    public void refresh(boolean b) {
        swipe.setRefreshing(b);
    }


    @Override
    public void onRefresh() {
        mPage = 0;
        mPresenter.getCars(businessId, status, mPage);
    }

    @Override
    public void onLoadMore() {
        // Advances on every load-more event without checking the spinner, so each event requests
        // the following page.
        mPage++;
        mPresenter.getCars(businessId, status, mPage);
    }
}
