/*
 * Shows a paged list of Car items from CollectionPresenter in a RecyclerView, calling rentCars
 * when the "status" argument is 0 and hireCars for any other value. initViews wires the adapter,
 * the pull-to-refresh callback and the scroll listener, then asks for page 0. The presenter
 * answers through initCars and drives the spinner through refresh. The shared mPage counter
 * decides what initCars does: page 0 replaces the cars list and any later page is appended to it.
 * A pull resets mPage to 0, and load-more raises it by one before each request.
 */
package top.sydedor.yonggeche.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import top.sydedor.model.gen.pojo.Car;
import top.sydedor.ui.base.BaseFragment;
import top.sydedor.ui.widget.LinearItemDecoration;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.adapter.CollectionAdapter;
import top.sydedor.yonggeche.ui.mvpview.CollectionMvpView;
import top.sydedor.yonggeche.ui.presenter.CollectionPresenter;
import top.sydedor.yonggeche.ui.widget.RecyclerViewLoadMoreListener;

public class BaseCollectionFragment extends BaseFragment<CollectionMvpView, CollectionPresenter> implements CollectionMvpView, SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreListener.OnLoadMoreListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    private CollectionAdapter adapter;
    /**
     * Read once from the arguments in initViews; 0 selects rentCars and any other value selects
     * hireCars, both here and on every later request.
     */
    private int status;
    /**
     * Handed to the adapter by reference, so it is changed in place and never reassigned.
     */
    private List<Car> cars = new ArrayList<>();
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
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
        // getArguments must not be null, and a missing "status" key reads as 0, which selects
        // rentCars.
        status = getArguments().getInt("status");
        adapter = new CollectionAdapter(getContext(), cars, status);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new LinearItemDecoration(CommonUtil.dpToPixel(6)));
        recycler.addOnScrollListener(new RecyclerViewLoadMoreListener(layoutManager, this, 0));
        swipe.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary);
        swipe.setOnRefreshListener(this);
        recycler.setAdapter(adapter);
        if (status == 0) {
            mPresenter.rentCars(mPage);
        } else {
            mPresenter.hireCars(mPage);
        }
    }

    @Override
    protected CollectionMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected CollectionPresenter obtainPresenter() {
        mPresenter = new CollectionPresenter();
        return mPresenter;
    }


    @Override
    public void initCars(List<Car> carList) {
        // Example: after pages 0, 1 and 2 are shown, a pull sets mPage to 0, so the next answer
        // clears all three pages before adding the fresh ones.
        if (mPage == 0) {
            cars.clear();
        }
        cars.addAll(carList);
        // An empty first page shows the empty view; an empty later page adds nothing and leaves
        // the list visible.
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
    public void deleteSuccess() {

    }

    @Override
    public void refresh(boolean b) {
        swipe.setRefreshing(b);
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the coming answer replace the list instead of being appended.
        mPage = 0;
        if (status == 0) {
            mPresenter.rentCars(mPage);
        } else {
            mPresenter.hireCars(mPage);
        }
    }

    @Override
    public void onLoadMore() {
        // mPage is not advanced while a request is running, so a pending page 0 still replaces the
        // list.
        if (swipe.isRefreshing()) {
            return;
        }
        mPage++;
        if (status == 0) {
            mPresenter.rentCars(mPage);
        } else {
            mPresenter.hireCars(mPage);
        }
    }
}
