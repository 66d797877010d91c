/*
 * Shows a pull-to-refresh list of recommended cars. initViews builds the list and requests the
 * first load from ExperiencePresenter; onRefresh requests it again. The presenter answers through
 * initCars, which replaces the contents of the one list that the adapter also holds. Loading
 * indicator and empty placeholder are switched from there.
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

import top.sydedor.model.gen.pojo.RecCar;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.adapter.ExpAdapter;
import top.sydedor.yonggeche.ui.mvpview.ExperienceMvpView;
import top.sydedor.yonggeche.ui.presenter.ExperiencePresenter;

public class ExperienceActivity extends BaseActivity<ExperienceMvpView, ExperiencePresenter>
        implements ExperienceMvpView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Item height handed to the adapter, derived once from the screen width.
     */
    int mHeight;
    private ExpAdapter adapter;
    /**
     * Shared with ExpAdapter by reference, so it is updated in place and never reassigned.
     */
    List<RecCar> recCars = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_experience;
    }

    @Override
    protected void initViews() {
        txtTitle.setText("极速体验");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Gives a 16:9 item: the screen width minus 24dp, times 9/16, in integer math. With a
        // width of 1080px and 24dp equal to 72px, (1080 - 72) * 9 / 16 = 567.
        mHeight = (getWindowManager().getDefaultDisplay().getWidth() - CommonUtil.dpToPixel(24)) * 9 / 16;
        adapter = new ExpAdapter(this, recCars, mHeight);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        swipe.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary);
        swipe.setOnRefreshListener(this);
        recycler.setAdapter(adapter);

        // The spinner is turned on by hand for the first load, since no swipe gesture started it.
        swipe.setRefreshing(true);
        mPresenter.recCar();
    }

    @Override
    protected ExperienceMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected ExperiencePresenter obtainPresenter() {
        mPresenter = new ExperiencePresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {
        swipe.setRefreshing(true);
        mPresenter.recCar();
    }

    @Override
    public void initCars(List<RecCar> recCarList) {
        // Any answer from the presenter ends the loading indicator, including an empty one.
        if (swipe.isRefreshing()) {
            swipe.setRefreshing(false);
        }
        // Clear then addAll, rather than assigning a new list, because the adapter keeps a
        // reference to this list.
        recCars.clear();
        recCars.addAll(recCarList);
        if (recCars.isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
            // INVISIBLE hides the list but keeps its space in the layout.
            recycler.setVisibility(View.INVISIBLE);

        } else {
            llEmpty.setVisibility(View.INVISIBLE);
            recycler.setVisibility(View.VISIBLE);
        }
        // A full data-set refresh is needed because the whole list was replaced.
        adapter.notifyDataSetChanged();
    }
}
