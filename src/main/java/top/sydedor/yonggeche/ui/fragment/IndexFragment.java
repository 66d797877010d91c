/*
 * Builds the home screen: a banner carousel, a swipeable pager of recommended cars, a list of
 * recommended stores, shortcut entries and an unread-message badge. initViews wires the views and
 * asks the presenter for cars, stores and banners, whose results come back through initCars,
 * initStore and initBanner; onResume re-fetches the message count shown by setUpMsgCounts. Clicks
 * open selection, message, experience or city screens, and the chosen city returns through
 * onActivityResult, while setUpLocation stores a trimmed city name in GenApplication.sCity. The
 * banner height depends on the screen width measured on the first layout pass.
 */
package top.sydedor.yonggeche.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import top.sydedor.model.gen.pojo.Banner;
import top.sydedor.model.gen.pojo.MsgCount;
import top.sydedor.model.gen.pojo.RecCar;
import top.sydedor.model.gen.pojo.RecStore;
import top.sydedor.ui.base.BaseFragment;
import top.sydedor.ui.widget.BannerLayout;
import top.sydedor.ui.widget.ScaleInTransformer;
import top.sydedor.util.CommonUtil;
import top.sydedor.util.GenUIUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.activity.CarDetailActivity;
import top.sydedor.yonggeche.ui.activity.ChooseCityActivity;
import top.sydedor.yonggeche.ui.activity.ExperienceActivity;
import top.sydedor.yonggeche.ui.activity.LoginActivity;
import top.sydedor.yonggeche.ui.activity.MessageCenterActivity;
import top.sydedor.yonggeche.ui.activity.SelectCarActivity;
import top.sydedor.yonggeche.ui.activity.StoreDetailActivity;
import top.sydedor.yonggeche.ui.activity.WebActivity;
import top.sydedor.yonggeche.ui.adapter.ExperienceAdapter;
import top.sydedor.yonggeche.ui.adapter.StoreAdapter;
import top.sydedor.yonggeche.ui.mvpview.IndexMvpView;
import top.sydedor.yonggeche.ui.presenter.IndexPresenter;

public class IndexFragment extends BaseFragment<IndexMvpView, IndexPresenter> implements
        IndexMvpView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.ll_hire)
    LinearLayout llHire;
    @BindView(R.id.ll_charter)
    LinearLayout llCharter;
    @BindView(R.id.vp_experience)
    ViewPager vpExperience;
    @BindView(R.id.btn_order)
    ImageView btnOrder;
    @BindView(R.id.ll_msgCount)
    LinearLayout llMsgCount;
    @BindView(R.id.txt_count)
    TextView txtCount;
    @BindView(R.id.recycler_recommended)
    RecyclerView recyclerRecommended;
    @BindView(R.id.ll_experienceMore)
    LinearLayout llExperienceMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.fl_statusBarHolder)
    FrameLayout flStatusBarHolder;

    @BindView(R.id.rl_bannerContainer)
    RelativeLayout rlBannerContainer;
    @BindView(R.id.banner)
    BannerLayout banner;
    private ExperienceAdapter mExperienceAdapter;
    private StoreAdapter mStoreAdapter;
    /**
     * Image paths, rebuilt from the latest banner list on each initBanner call.
     */
    List<String> urls = new ArrayList<>();

    /**
     * Backing lists handed to the adapters and changed in place.
     */
    private List<RecStore> stores = new ArrayList<>();
    private List<RecCar> cars = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.frag_index;
    }

    @Override
    protected void initViews() {
        setUpRecommend();
        llHire.setOnClickListener(this);
        llCharter.setOnClickListener(this);
        rlMore.setOnClickListener(this);
        btnOrder.setOnClickListener(this);
        llLocation.setOnClickListener(this);

        flStatusBarHolder.getLayoutParams().height = GenUIUtil.getStatusBarHeight();

        // Runs once after the first layout pass: the listener removes itself so later layouts do
        // not re-measure.
        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                DisplayMetrics metric = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
                // Screen size is stored in application-wide static fields for other screens to
                // read.
                GenApplication.sScreenWidth = metric.widthPixels;
                GenApplication.sScreenHeight = metric.heightPixels;
                ViewGroup.LayoutParams params = rlBannerContainer.getLayoutParams();
                // Sets the banner area's height to 13/25 of the screen width with integer
                // division, e.g. 1080 px wide gives 14040 / 25 = 561 px.
                params.height = GenApplication.sScreenWidth * 13 / 25;
                rlBannerContainer.setLayoutParams(params);
            }
        });
        mPresenter.recCar();
        mPresenter.recStore();
        mPresenter.getBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the badge is fetched again each time the screen returns.
        mPresenter.fetchMsgCounts();
    }

    @Override
    public void initCars(List<RecCar> recCars) {
        cars.clear();
        cars.addAll(recCars);
        // An empty result installs no new adapter; otherwise a fresh ExperienceAdapter is created
        // on each call.
        if (!cars.isEmpty()) {
            mExperienceAdapter = new ExperienceAdapter(cars, getContext());
            // Keeps three pages on each side of the current one in memory.
            vpExperience.setOffscreenPageLimit(3);
            vpExperience.setAdapter(mExperienceAdapter);
            vpExperience.setPageTransformer(true, new ScaleInTransformer());
        }
    }

    private void setUpRecommend() {
        swipe.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary);
        swipe.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerRecommended.setLayoutManager(layoutManager);
        mStoreAdapter = new StoreAdapter(getContext(), stores);
        recyclerRecommended.setAdapter(mStoreAdapter);
    }

    @Override
    protected IndexMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected IndexPresenter obtainPresenter() {
        mPresenter = new IndexPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.ll_hire:
                bundle = new Bundle();
                // The hire and charter entries open the same SelectCarActivity, told apart by
                // select_type 0 and 1.
                bundle.putInt("select_type", 0);
                CommonUtil.startActivity(getActivity(), v, SelectCarActivity.class, bundle);
                break;
            case R.id.ll_charter:
                bundle = new Bundle();
                bundle.putInt("select_type", 1);
                CommonUtil.startActivity(getActivity(), v, SelectCarActivity.class, bundle);
                break;
            case R.id.rl_more:
                CommonUtil.startActivity(getActivity(), v, ExperienceActivity.class, null);
                break;
            case R.id.btn_order:
                // A zero sUid is treated as signed out, so the message center opens only after
                // login; otherwise the login screen is shown.
                if (GenApplication.sUid == 0) {
                    showTipMessage("您还未登录，请登录后继续使用");
                    CommonUtil.startActivity(getActivity(), v, LoginActivity.class, null);
                } else {
                    CommonUtil.startActivity(getActivity(), v, MessageCenterActivity.class, null);
                }
                break;
            case R.id.ll_location:
                // Request code 666 is matched in onActivityResult to pick up the chosen city.
                startActivityForResult(new Intent(getActivity(), ChooseCityActivity.class), 666);
                break;
        }
    }

    @Override
    public void initStore(List<RecStore> recStores) {
        stores.clear();
        stores.addAll(recStores);
        mStoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for this request updates the label, and it expects a "city"
        // string in the returned extras. Unlike setUpLocation, this path shows the city as
        // returned, without trimming it or storing it in GenApplication.sCity.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            String city = data.getExtras().getString("city");
            txtLocation.setText(city);
        }

    }

    @Override
    public void initBanner(final List<Banner> banners) {
        // A null list leaves the current banners untouched; an empty one passes an empty URL list
        // to the carousel.
        if (banners == null) return;
        urls.clear();
        for (int i = 0; i < banners.size(); i++) {
            urls.add(banners.get(i).getImg());
        }
        // Glide loads each banner image center-cropped into the view BannerLayout supplies.
        banner.setImageLoader(new BannerLayout.ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).centerCrop().into(imageView);
            }
        });
        banner.setViewUrls(urls);
        banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the banners list captured by this listener, which lines up with
                // urls because both come from the same loop.
                Banner banner = banners.get(position);
                Bundle bundle = new Bundle();

                // targetType picks the destination: 0 opens car detail with carId, 1 opens store
                // detail with storeId, 2 opens a web page from the extra field; other values do
                // nothing.
                switch (banner.getTargetType()) {
                    case 0:
                        bundle.putInt("carId", banner.getTargetId());
                        bundle.putInt("status", 0);
                        CommonUtil.startActivity(getActivity(), rlBannerContainer, CarDetailActivity.class, bundle);
                        break;
                    case 1:
                        bundle.putInt("storeId", banner.getTargetId());
                        CommonUtil.startActivity(getActivity(), rlBannerContainer, StoreDetailActivity.class, bundle);
                        break;
                    case 2:
                        String webSite = banner.getExtra();
                        // An empty or null extra opens nothing.
                        if (!TextUtils.isEmpty(webSite)) {
                            if (!webSite.startsWith("http")) {
                                webSite = "http://" + webSite;
                            }
                            bundle.putString("path", webSite);
                            CommonUtil.startActivity(getActivity(), rlBannerContainer, WebActivity.class, bundle);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void setUpMsgCounts(MsgCount counts) {
        // The badge is hidden for zero unread and otherwise shows the count as text.
        if (counts.getUnreadCount() == 0) {
            llMsgCount.setVisibility(View.GONE);
        } else {
            llMsgCount.setVisibility(View.VISIBLE);
            txtCount.setText(String.valueOf(counts.getUnreadCount()));
        }
    }

    /**
     * A trailing "市" is dropped before storing, so a five-character name ending in it is stored as
     * its first four characters; empty or null input changes nothing.
     */
    public void setUpLocation(String city) {
        if (!TextUtils.isEmpty(city)) {
            if (city.endsWith("市")) {
                GenApplication.sCity = city.substring(0, city.length() - 1);
            }else {
                GenApplication.sCity = city;
            }
            txtLocation.setText(GenApplication.sCity);
        }
    }

    @Override
    public void autoProgress(boolean show, String msg) {
        if (show) {
            // Showing is skipped while already refreshing. Both branches post, so the change runs
            // on the UI thread after work already queued.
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
    public void onRefresh() {
        // A pull only shows the spinner for 800 ms and then hides it; no new request is sent to
        // the presenter.
        swipe.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(false);
            }
        }, 800);
    }

}
