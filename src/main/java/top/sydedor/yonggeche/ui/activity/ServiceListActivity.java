/*
 * Shows a paged, pull-to-refresh list of the user's submitted services, with an empty-state panel
 * when there are none. initViews wires the swipe layout and a load-more scroll listener back to
 * this activity and asks the presenter for page 0. Pull-to-refresh resets mPage to 0 and load-more
 * advances it, each followed by a presenter call. The presenter answers through initServices and
 * drives the spinner through autoRefresh, and the shared services list is what the adapter draws.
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

import top.sydedor.model.gen.pojo.Service;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.ui.widget.LinearItemDecoration;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.adapter.ServiceAdapter;
import top.sydedor.yonggeche.ui.mvpview.ServiceListMvpView;
import top.sydedor.yonggeche.ui.presenter.ServiceListPresenter;
import top.sydedor.yonggeche.ui.widget.RecyclerViewLoadMoreListener;

public class ServiceListActivity extends BaseActivity<ServiceListMvpView, ServiceListPresenter> implements ServiceListMvpView, SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreListener.OnLoadMoreListener {
    private ServiceAdapter adapter;
    /**
     * Page number of the latest request. Page 0 means a fresh load that replaces the list; any
     * larger page appends to it.
     */
    private int mPage = 0;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;
    /**
     * Handed to the adapter in initViews, and afterwards only cleared and appended to in place.
     */
    private List<Service> services = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initViews() {
        txtTitle.setText("服务列表");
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
        adapter = new ServiceAdapter(this, services);
        recycler.setAdapter(adapter);
        // The scroll listener reports back to this activity through onLoadMore as the list is
        // scrolled.
        recycler.addOnScrollListener(new RecyclerViewLoadMoreListener(layoutManager, this, 0));
        LinearItemDecoration itemDecoration = new LinearItemDecoration(CommonUtil.dpToPixel(6.0F));
        recycler.addItemDecoration(itemDecoration);
        txtEmpty.setText("还没有提交过服务");
        // The first load, for page 0, happens here once the adapter is in place.
        mPresenter.getServices(mPage);
    }

    @Override
    protected ServiceListMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected ServiceListPresenter obtainPresenter() {
        mPresenter = new ServiceListPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void initServices(List<Service> serviceList) {
        // Example: page 0 returns 10 items, so the list holds 10. Load-more then asks for page 1,
        // which returns 5, giving 15 rows. A refresh sets mPage back to 0, so the next reply
        // replaces all rows.
        if (mPage == 0) {
            services.clear();
        }
        services.addAll(serviceList);
        // This is checked after the merge, so an empty later page keeps the rows already shown.
        // The empty panel appears only when the whole list is empty.
        if (services.isEmpty()) {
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
        // The change is posted to the swipe view, so it runs on the view's UI thread whichever
        // thread the presenter calls from.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public void onRefresh() {
        mPage = 0;
        mPresenter.getServices(mPage);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so initServices sees a non-zero page and
        // appends.
        mPage++;
        mPresenter.getServices(mPage);
    }
}
