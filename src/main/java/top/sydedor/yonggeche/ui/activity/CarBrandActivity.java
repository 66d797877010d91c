/*
 * Shows car brands sorted by initial letter, with an alphabet index beside the list. initViews
 * registers on the event bus, builds the brand list and asks the presenter for brands. The
 * presenter answers through setUpBrands, which sorts the brands, appends them to carBrands and
 * rebuilds the parallel letters and realPositions lists. While scrolling, a floating header shows
 * the current initial. A SelectAlphaEvent jumps to the first brand of a letter, a CarDetailGen
 * event closes the screen, and onDestroy unregisters from the bus.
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.CarBrand;
import top.sydedor.model.gen.pojo.CarBrands;
import top.sydedor.model.gen.pojo.CarDetailGen;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.model.event.SelectAlphaEvent;
import top.sydedor.yonggeche.ui.adapter.AlphabetAdapter;
import top.sydedor.yonggeche.ui.adapter.CarBrandAdapter;
import top.sydedor.yonggeche.ui.mvpview.CarBrandMvpView;
import top.sydedor.yonggeche.ui.presenter.CarBrandPresenter;

public class CarBrandActivity extends BaseActivity<CarBrandMvpView, CarBrandPresenter> implements CarBrandMvpView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recyclerBrand)
    RecyclerView recyclerBrand;
    @BindView(R.id.recycler_right)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Backing list handed to CarBrandAdapter; setUpBrands appends brands here and then notifies
     * the adapter, and the scroll listener reads initials from it.
     */
    private List<CarBrand> carBrands = new ArrayList<>();
    private CarBrandAdapter mAdapter;

    AlphabetAdapter alphabetAdapter;
    @BindView(R.id.txt_letter)
    TextView txtLetter;
    @BindView(R.id.ll_letter)
    LinearLayout llLetter;

    /**
     * One entry per distinct initial in sorted order, shown by AlphabetAdapter; realPositions
     * holds, at the same index, the position of that initial's first brand.
     */
    List<String> letters = new ArrayList<>();
    List<Integer> realPositions=new ArrayList<>();

    LinearLayoutManager layoutManager;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_car_brand;
    }

    @Override
    protected void initViews() {
        // Registration lets the @Subscribe handlers below receive CarDetailGen and
        // SelectAlphaEvent; onDestroy undoes it.
        AppService.getBus().register(this);
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        txtTitle.setText("汽车品牌");
        swipe.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary);
        swipe.setOnRefreshListener(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerBrand.setLayoutManager(layoutManager);
        // The adapter exists before the presenter is asked for brands, so setUpBrands can notify
        // it when results arrive.
        mAdapter = new CarBrandAdapter(this, carBrands);
        recyclerBrand.setAdapter(mAdapter);
        mPresenter.setUpBrands();

        recyclerBrand.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Takes the second attached child; with pos as its adapter position, the header
                // shows the initial at carBrands[pos - 1], e.g. pos 5 shows the initial at index
                // 4. A missing or unbound child gives NO_POSITION, which is below 1 and hides the
                // header.
                View v = recyclerView.getChildAt(1);

                int pos = recyclerView.getChildAdapterPosition(v);
                if(pos>0) {
                    txtLetter.setText(carBrands.get(pos - 1).getInitial());
                }
                if(1<=pos){
                    llLetter.setVisibility(View.VISIBLE);
                }else{
                    llLetter.setVisibility(View.GONE);
                }
            }
        });

        alphabetAdapter = new AlphabetAdapter(this, letters);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(alphabetAdapter);
    }

    @Override
    protected CarBrandMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected CarBrandPresenter obtainPresenter() {
        mPresenter = new CarBrandPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {
        // A pull reloads nothing; the spinner is simply stopped 500 ms later.
        swipe.postDelayed(new Runnable() {
            @Override
            public void run() {
                autoProgress(false, "");
            }
        }, 500L);
    }

    /**
     * Refreshing-state changes are posted to the SwipeRefreshLayout's message queue rather than
     * set directly; showing is skipped when a refresh is already running.
     */
    @Override
    public void autoProgress(boolean shouldShow, String msg) {
        if (shouldShow) {
            if (!swipe.isRefreshing()) {
                swipe.post(new Runnable() {
                    @Override
                    public void run() {
                        swipe.setRefreshing(true);
                    }
                });
            }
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
    public void setUpBrands(CarBrands carBrands) {
        // Sorts the list returned by getResult in place by initial string; every brand needs a
        // non-null initial because compareTo is called on it.
        final List<CarBrand> carBrandList=carBrands.getResult();
        Collections.sort(carBrandList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return ((CarBrand) o1).getInitial().compareTo(((CarBrand) o2).getInitial());
            }
        });

        // Appends to the shown list rather than replacing it.
        this.carBrands.addAll(carBrands.getResult());
        mAdapter.notifyDataSetChanged();

        // Record each initial letter and the list position where it first appears
        letters.clear();
        realPositions.clear();
        // Sorted initials A, A, B, C, C give letters [A, B, C] and realPositions [0, 2, 3];
        // positions are indices into carBrandList.
        for(int i=0;i<carBrandList.size();i++) {
            if (i == 0) {
                letters.add(carBrandList.get(i).getInitial());
                realPositions.add(0);
            } else if (!carBrandList.get(i).getInitial().equals(carBrandList.get(i - 1).getInitial())) {
                letters.add(carBrandList.get(i).getInitial());
                realPositions.add(i);
            }
        }
        alphabetAdapter.notifyDataSetChanged();
    }


    @Subscribe
    public void onCarDetailGen(CarDetailGen carDetailGen){
        finish();
    }

    @Subscribe
    public void selectAlpha(SelectAlphaEvent alphaEvent){
        try{
            // The event's position indexes the alphabet list, and the matching first-brand
            // position is scrolled to the top with zero offset; an index outside realPositions, as
            // before brands load, throws and is only printed.
            layoutManager.scrollToPositionWithOffset(realPositions.get(alphaEvent.getPosition()),0);
            layoutManager.setStackFromEnd(true);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the bus from delivering events to a destroyed activity.
        AppService.getBus().unregister(this);
        super.onDestroy();
    }
}
