/*
 * Runs a store's main screen: a bottom bar of four tabs that swap fragments in one container, plus
 * a one-shot device location lookup. Each tab index from 0 to 3 is also the tag of its fragment.
 * Tabs 0 and 1 are added at start, with 1 hidden, and tabs 2 and 3 are created on their first
 * visit. A click sets mCurrentTab and animates the tab's padding and label scale. tabSwitch then
 * hides the last fragment, restyles both tabs and shows the new one, and mLastTab and mLastView
 * are updated afterwards. setUpLocation works through the location permissions, and
 * fetchCoordinate stores the fix in GenApplication's static latitude and longitude.
 */
package top.sydedor.yonggeche.ui.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import top.sydedor.ui.base.BaseActivity;
import top.sydedor.util.CommonUtil;
import top.sydedor.util.StatusBarHelper;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.fragment.CircleFragment;
import top.sydedor.yonggeche.ui.fragment.StoreHomeFragment;
import top.sydedor.yonggeche.ui.fragment.StoreMineFragment;
import top.sydedor.yonggeche.ui.fragment.VehicleFragment;
import top.sydedor.yonggeche.ui.mvpview.StoreMainMvpView;
import top.sydedor.yonggeche.ui.presenter.StoreMainPresenter;

public class StoreMainActivity extends BaseActivity<StoreMainMvpView, StoreMainPresenter> implements StoreMainMvpView {
    /**
     * Top padding of the selected tab. It is smaller than EIGHT_DP, so the selected tab's contents
     * move up.
     */
    private static final int SIX_DP = CommonUtil.dpToPixel(6.0F);
    /**
     * Top padding that a tab returns to when it stops being the selected one.
     */
    private static final int EIGHT_DP = CommonUtil.dpToPixel(8.0F);
    @BindView(R.id.img_index)
    ImageView imgIndex;
    @BindView(R.id.txt_index)
    TextView txtIndex;
    @BindView(R.id.tab_index)
    LinearLayout tabIndex;
    @BindView(R.id.img_nearby)
    ImageView imgNearby;
    @BindView(R.id.txt_nearby)
    TextView txtNearby;
    @BindView(R.id.tab_nearby)
    LinearLayout tabNearby;
    @BindView(R.id.img_circle)
    ImageView imgCircle;
    @BindView(R.id.txt_circle)
    TextView txtCircle;
    @BindView(R.id.tab_circle)
    LinearLayout tabCircle;
    @BindView(R.id.img_mine)
    ImageView imgMine;
    @BindView(R.id.txt_mine)
    TextView txtMine;
    @BindView(R.id.tab_mine)
    LinearLayout tabMine;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    /**
     * Index of the tab just clicked: 0 index, 1 nearby, 2 circle, 3 mine. The same number, as a
     * string, is its fragment tag.
     */
    private int mCurrentTab = 0;
    /**
     * Index of the tab shown before the click. tabSwitch hides the fragment with this tag and
     * restores its icon and text.
     */
    private int mLastTab = 0;
    /**
     * Tab view that was selected before, so its padding and label scale can be animated back. It
     * starts as tabIndex to match tab 0.
     */
    private View mLastView = null;
    private StoreHomeFragment homeFragment;
    private VehicleFragment vehicleFragment;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_store_main;
    }

    @Override
    protected void initViews() {
        StatusBarHelper.setStatusBarTrans(this, false);
        mLastView = tabIndex;
        homeFragment = new StoreHomeFragment();
        vehicleFragment = new VehicleFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The tags "0" and "1" are how tabSwitch later finds these fragments. The home fragment is
        // shown first, to match mCurrentTab and mLastTab starting at 0.
        ft.add(R.id.fl_container, homeFragment, "0")
                .add(R.id.fl_container, vehicleFragment, "1")
                .hide(vehicleFragment)
                .show(homeFragment)
                .commit();

        tabIndex.setOnClickListener(this);
        tabNearby.setOnClickListener(this);
        tabCircle.setOnClickListener(this);
        tabMine.setOnClickListener(this);
        // The location lookup starts alongside the presenter's password request.
        setUpLocation();
        mPresenter.getPasswordSet();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // On a restore, every entry of the platform fragment manager's back stack is popped before
        // the base class builds the screen.
        if (savedInstanceState != null) {
            getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        FragmentManager fm = getFragmentManager();
        android.app.FragmentTransaction ft = fm.beginTransaction();
        Fragment lastFragment = fm.findFragmentByTag(String.valueOf(mLastTab));
        ft.hide(lastFragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client's listener holds this screen, so the client goes with it.
        mLocationClient.onDestroy();
    }

    @Override
    protected StoreMainMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected StoreMainPresenter obtainPresenter() {
        mPresenter = new StoreMainPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        // A view id outside these four leaves mCurrentTab unchanged, and the code below treats the
        // click as a repeat of the current tab.
        switch (v.getId()) {
            case R.id.tab_circle:
                mCurrentTab = 2;
                break;
            case R.id.tab_index:
                mCurrentTab = 0;
                break;
            case R.id.tab_mine:
                mCurrentTab = 3;
                break;
            case R.id.tab_nearby:
                mCurrentTab = 1;
                break;
        }

        // 设置Tab切换的过渡动画
        setPaddingAnimated(v, v.getPaddingTop(), SIX_DP, 1.15f);
        // Clicking the tab that is already selected skips the shrink-back, so it keeps its raised
        // look.
        if (mLastView != null && v != mLastView) {
            setPaddingAnimated(mLastView, mLastView.getPaddingTop(), EIGHT_DP, 1.00f);
        }
        // View的切换
        tabSwitch(mCurrentTab, mLastTab);

        // Recorded only after tabSwitch, which needs the old index to find the fragment to hide.
        mLastView = v;
        mLastTab = mCurrentTab;
    }

    /**
     * Hide, restyle and show all go into one transaction, committed at the end. Example: going
     * from tab 0 to tab 2 hides the fragment tagged "0", greys the index icon and text, creates a
     * CircleFragment on the first visit, adds it as "2" and shows it.
     */
    private void tabSwitch(int currentTab, int lastTab) {
        // currentTab和lastTab相同时直接返回
        if (currentTab == lastTab) {
            return;
        }
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        android.support.v4.app.Fragment currentFragment = fm.findFragmentByTag(String.valueOf(currentTab));
        android.support.v4.app.Fragment lastFragment = fm.findFragmentByTag(String.valueOf(lastTab));
        // A null result is allowed, so the hide is skipped when no fragment carries the last tab's
        // tag.
        if (lastFragment != null) ft.hide(lastFragment);
        // Unselected look: normal icon, black text at 38% alpha.
        switch (lastTab) {
            case 0:
                imgIndex.setBackgroundResource(R.mipmap.ic_index_normal);
                txtIndex.setAlpha(0.38f);
                txtIndex.setTextColor(getResources().getColor(R.color.black));
                break;
            case 1:
                imgNearby.setBackgroundResource(R.mipmap.ic_vehicle_normal);
                txtNearby.setAlpha(0.38f);
                txtNearby.setTextColor(getResources().getColor(R.color.black));
                break;
            case 2:
                imgCircle.setBackgroundResource(R.mipmap.ic_circle_normal);
                txtCircle.setAlpha(0.38f);
                txtCircle.setTextColor(getResources().getColor(R.color.black));
                break;
            case 3:
                imgMine.setBackgroundResource(R.mipmap.ic_mine_normal);
                txtMine.setAlpha(0.38f);
                txtMine.setTextColor(getResources().getColor(R.color.black));
                break;
        }

        // Selected look: selected icon, primary-colour text at full alpha. Tabs 0 and 1 are
        // normally found by tag, so only tabs 2 and 3 are created here.
        switch (currentTab) {
            case 0:
                imgIndex.setBackgroundResource(R.mipmap.ic_index_selected);
                txtIndex.setAlpha(1.0f);
                txtIndex.setTextColor(getResources().getColor(R.color.colorPrimary));
                if (currentFragment == null) currentFragment = new StoreHomeFragment();
                if (!currentFragment.isAdded()) {
                    ft.add(R.id.fl_container, currentFragment, String.valueOf(currentTab));
                }
                break;
            case 1:
                imgNearby.setBackgroundResource(R.mipmap.ic_vehicle_select);
                txtNearby.setAlpha(1.0f);
                txtNearby.setTextColor(getResources().getColor(R.color.colorPrimary));
                if (currentFragment == null) currentFragment = new VehicleFragment();
                if (!currentFragment.isAdded()) {
                    ft.add(R.id.fl_container, currentFragment, String.valueOf(currentTab));
                }
                break;
            case 2:
                imgCircle.setBackgroundResource(R.mipmap.ic_circle_selected);
                txtCircle.setAlpha(1.0f);
                txtCircle.setTextColor(getResources().getColor(R.color.colorPrimary));
                if (currentFragment == null) currentFragment = new CircleFragment();
                if (!currentFragment.isAdded()) {
                    ft.add(R.id.fl_container, currentFragment, String.valueOf(currentTab));
                }
                break;
            case 3:
                imgMine.setBackgroundResource(R.mipmap.ic_mine_selected);
                txtMine.setAlpha(1.0f);
                txtMine.setTextColor(getResources().getColor(R.color.colorPrimary));
                if (currentFragment == null) currentFragment = new StoreMineFragment();
                if (!currentFragment.isAdded()) {
                    ft.add(R.id.fl_container, currentFragment, String.valueOf(currentTab));
                }
                break;
        }
        // Only this commit carries the hide as well. currentTab values outside 0 to 3 leave
        // currentFragment possibly null, and then nothing is committed.
        if (currentFragment != null) ft.show(currentFragment).commit();
    }
    /**
     * The view must be a LinearLayout whose child at index 1 is the label. The top padding and the
     * label scale animate over the same 200 ms, so the icon shift and the text growth move
     * together.
     */
    private void setPaddingAnimated(final View view, final int start, final int end, float finalScale) {
        ValueAnimator paddingAnimator = ValueAnimator.ofInt(start, end);
        paddingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only the top padding changes; the other three sides are read back from the view
                // on each frame.
                view.setPadding(view.getPaddingLeft(),
                        (Integer) animation.getAnimatedValue(),
                        view.getPaddingRight(),
                        view.getPaddingBottom());
            }
        });
        paddingAnimator.setDuration(200);
        paddingAnimator.start();

        View txtView = ((LinearLayout) view).getChildAt(1);
        ViewPropertyAnimatorCompat titleAnimator = ViewCompat
                .animate(txtView)
                .setDuration(200)
                .scaleX(finalScale)
                .scaleY(finalScale);
        titleAnimator.start();
    }

    @Override
    public void onBackPressed() {
        // Back is handed to CommonUtil.exit() instead of the default handling.
        CommonUtil.exit();
    }

    /**
     * Built in setUpLocation and completed in fetchCoordinate before it is handed to the client.
     */
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Created in setUpLocation, which initViews calls, so onDestroy expects it to be non-null.
     */
    private AMapLocationClient mLocationClient = null;

    private void setUpLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //初始化定位参数

        mLocationOption = new AMapLocationClientOption();
//设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        // Runtime permissions apply from API 23, hence > 22. Coarse location is checked first, and
        // fine location only once coarse is granted. A fix is fetched here only when both are
        // already granted; otherwise onRequestPermissionsResult goes on with the asking.
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 555);
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 666);
            } else {
                fetchCoordinate();
            }
        } else {
            fetchCoordinate();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without coarse location there is no fix to fetch. Once it is granted, fine is asked for
        // next, and the fix is fetched whatever the answer to that.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // 555 is the code of the coarse request and 666 that of the fine one. A reply to 666,
        // whatever its outcome, falls through to fetchCoordinate.
        if (requestCode == 555) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 666);
        } else {
            fetchCoordinate();
        }
    }

    private void fetchCoordinate() {
        // These options ask for a single fix, taking the latest one the client has, in the
        // high-accuracy mode, so the listener is expected to fire once per start.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
//给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                Log.d("AMAP","onLocationChanged ");
                // Only an error code of 0 counts as a fix. Its latitude and longitude go into
                // GenApplication's static fields, which StoreDetailActivity reads as its default
                // map position. Any other code only logs the code and its message.
                if (aMapLocation.getErrorCode() == 0) {
                    GenApplication.sLat = aMapLocation.getLatitude();
                    GenApplication.sLng = aMapLocation.getLongitude();
                    Log.d("AMAP", aMapLocation.getCity());
                } else {
                    Log.e("AmapError","location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        });
        // Starting comes last, after the options and listener are set on the client.
        mLocationClient.startLocation();
    }
}
