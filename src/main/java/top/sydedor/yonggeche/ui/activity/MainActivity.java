/*
 * Runs the app's four-tab main screen and fetches one location fix at start-up. initViews adds the
 * first two tab fragments under tags "0" and "1", routes all four tabs to onClick, starts location
 * setup and calls the presenter's getPasswordSet. onClick turns a tapped tab into an index from 0
 * to 3. tabSwitch then hides the previous fragment, restyles both tabs and adds the new fragment
 * on its first visit, and setPaddingAnimated raises the chosen tab. mCurrentTab, mLastTab and
 * mLastView carry the selection from one click to the next. Location setup runs from
 * setUpLocation, sometimes through onRequestPermissionsResult, and ends in fetchCoordinate.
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
import top.sydedor.yonggeche.ui.fragment.IndexFragment;
import top.sydedor.yonggeche.ui.fragment.MineFragment;
import top.sydedor.yonggeche.ui.fragment.NearbyFragment;
import top.sydedor.yonggeche.ui.mvpview.MainMvpView;
import top.sydedor.yonggeche.ui.presenter.MainPresenter;

public class MainActivity extends BaseActivity<MainMvpView, MainPresenter> implements MainMvpView {

    /**
     * Converted to pixels once, when the class loads. 6dp is the top padding of the selected tab,
     * and 8dp is the resting padding that the previous tab returns to.
     */
    private static final int SIX_DP = CommonUtil.dpToPixel(6f);
    private static final int EIGHT_DP = CommonUtil.dpToPixel(8f);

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
     * Tab indices 0 to 3 double as fragment tags through String.valueOf, so index 1 finds the
     * fragment tagged "1". mLastTab is the tab whose fragment is currently shown.
     */
    private int mCurrentTab = 0;
    private int mLastTab = 0;
    /**
     * The tab view that was raised most recently. It starts as the index tab, so the first switch
     * lowers that tab.
     */
    private View mLastView = null;
    private IndexFragment indexFragment;
    private NearbyFragment nearbyFragment;
    private AMapLocationClientOption mLocationOption = null;
    private AMapLocationClient mLocationClient = null;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        StatusBarHelper.setStatusBarTrans(this, false);
        mLastView = tabIndex;
        indexFragment = new IndexFragment();
        nearbyFragment = new NearbyFragment();

        // Both fragments go in one transaction with nearby hidden, so tab 0 is shown and tab 1 is
        // ready. Their tags match the indices tabSwitch looks up, so these instances are reused
        // rather than created again.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fl_container, indexFragment, "" + 0)
                .add(R.id.fl_container, nearbyFragment, "" + 1)
                .hide(nearbyFragment).show(indexFragment)
                .commit();


        tabIndex.setOnClickListener(this);
        tabNearby.setOnClickListener(this);
        tabCircle.setOnClickListener(this);
        tabMine.setOnClickListener(this);

        setUpLocation();
        mPresenter.getPasswordSet();
    }

    /**
     * On API 23 and above, location needs a runtime grant. Coarse is requested first under code
     * 555, then fine under 666. Only when both are already granted is the fix fetched at once;
     * otherwise onRequestPermissionsResult carries on. Below API 23 the fix is fetched directly.
     * The client and option are created first in every case, because fetchCoordinate and onDestroy
     * use them.
     */
    private void setUpLocation() {

        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationOption = new AMapLocationClientOption();

        mLocationOption.setInterval(2000);
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION
                }, 555);
            } else if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION
                }, 666);
            } else {
                fetchCoordinate();
            }
        } else {
            fetchCoordinate();
        }
    }

    /**
     * Sets up a single high-accuracy fix that asks for the latest position, attaches the option
     * and a listener to the client from setUpLocation, then starts it. On success the listener
     * stores latitude and longitude in GenApplication's statics. It passes the city to the index
     * fragment and calls setUpLocation on the nearby fragment.
     */
    private void fetchCoordinate() {
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        // The option is complete before it is attached, and the listener is in place before
        // startLocation, so the first fix uses these settings and reaches the listener.
        mLocationClient.setLocationOption(mLocationOption);


        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {

                Log.d("AMAP", "onLocationChanged ");
                // AMap reports success as error code 0. Any other code is only logged, and the
                // stored coordinates stay as they were.
                if (aMapLocation.getErrorCode() == 0) {
                    GenApplication.sLat = aMapLocation.getLatitude();
                    GenApplication.sLng = aMapLocation.getLongitude();
                    Log.d("AMAP", "sLat = " + GenApplication.sLat + " sLng" + GenApplication.sLng);
                    // Both fragments were created in initViews before setUpLocation ran, so these
                    // references are set by the time a fix arrives.
                    indexFragment.setUpLocation(aMapLocation.getCity());
                    nearbyFragment.setUpLocation();

                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        });
        mLocationClient.startLocation();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {


        // Runs only on recreation. It pops the whole back stack of the platform FragmentManager
        // (null name, inclusive), not the support manager used for the tabs, and it does so before
        // super.onCreate.
        if (savedInstanceState != null)
            getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        super.onCreate(savedInstanceState);


    }

    /**
     * Skipping super leaves outState empty, so neither fragment state nor view state is written
     * for recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {//不保存任何状态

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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without coarse location there is no fix to fetch. Once it is granted, fine is asked for
        // next, and the fix is fetched whatever the answer to that.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // 555 is the coarse request from setUpLocation. Any other code, such as the fine request
        // 666, goes on to fetch.
        if (requestCode == 555) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 666);
        } else {
            fetchCoordinate();
        }
    }

    @Override
    protected void onDestroy() {
        // The client's listener holds this screen.
        mLocationClient.onDestroy();
        super.onDestroy();
    }

    @Override
    protected MainMvpView obtainMvpView() {
        return this;
    }

    /**
     * Also assigns mPresenter itself, which initViews then uses.
     */
    @Override
    protected MainPresenter obtainPresenter() {
        mPresenter = new MainPresenter();
        return mPresenter;
    }


    /**
     * Example: with tab 0 selected, tapping nearby sets mCurrentTab to 1. tabSwitch(1, 0) hides
     * tag "0" and shows tag "1". The nearby tab animates to 6dp top padding with its label at 1.15
     * scale, and the index tab goes back to 8dp and scale 1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_index:
                mCurrentTab = 0;
                break;
            case R.id.tab_nearby:
                mCurrentTab = 1;
                break;
            case R.id.tab_circle:
                mCurrentTab = 2;
                break;
            case R.id.tab_mine:
                // While sUid is 0, the login screen opens instead, and the method returns before
                // any state or animation changes, so the previous tab stays selected.
                if (GenApplication.sUid == 0) {
                    showTipMessage("您还未登录，请登录后继续使用");
                    CommonUtil.startActivity(this, v, LoginActivity.class, null);
                    return;
                }
                mCurrentTab = 3;
                break;
            default:

                break;
        }

        // Tapping the tab that is already selected passes equal indices, which tabSwitch ignores,
        // but the raise animation below still runs.
        tabSwitch(mCurrentTab, mLastTab);

        // Starts from the current top padding rather than a fixed value, so tapping the raised tab
        // again animates from 6dp to 6dp and nothing visibly changes.
        setPaddingAnimated(v, v.getPaddingTop(), SIX_DP, 1.15f);

        // The identity check stops a tab that was tapped again from being lowered right after it
        // is raised.
        if (mLastView != null && v != mLastView) {
            setPaddingAnimated(mLastView, mLastView.getPaddingTop(), EIGHT_DP, 1f);
        }

        // Updated last, so tabSwitch and the lowering step above still see the previous tab.
        mLastView = v;
        mLastTab = mCurrentTab;
    }

    /**
     * Does nothing when both indices match. Otherwise one transaction hides the old fragment and
     * finds the new one by tag, creating and adding it when needed before showing it. Meanwhile
     * the old tab turns black at alpha 0.38 and the new tab turns to the primary colour at alpha
     * 1.
     */
    private void tabSwitch(int currentTab, int lastTab) {
        if (currentTab != lastTab) {
            android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            android.support.v4.app.Fragment currentFragment = fm.findFragmentByTag(String.valueOf(currentTab));
            android.support.v4.app.Fragment lastFragment = fm.findFragmentByTag(String.valueOf(lastTab));
            // Null when no fragment carries that tag yet, in which case there is nothing to hide.
            if (lastFragment != null) {
                ft.hide(lastFragment);
            }

            switch (lastTab) {
                case 0:
                    imgIndex.setBackgroundResource(R.mipmap.ic_index_normal);
                    txtIndex.setAlpha(0.38f);
                    txtIndex.setTextColor(getResources().getColor(R.color.black));
                    break;
                case 1:
                    imgNearby.setBackgroundResource(R.mipmap.ic_nearby_normal);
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
                default:

                    break;
            }

            switch (currentTab) {
                case 0:
                    imgIndex.setBackgroundResource(R.mipmap.ic_index_selected);
                    txtIndex.setAlpha(1f);
                    txtIndex.setTextColor(getResources().getColor(R.color.colorPrimary));
                    // The same pattern repeats in each case. A fragment is created only when its
                    // tag finds nothing, which for tabs 2 and 3 happens on their first visit.
                    // isAdded keeps an existing fragment from being added twice.
                    if (currentFragment == null) {
                        currentFragment = new IndexFragment();
                    }
                    if (!currentFragment.isAdded()) {
                        ft.add(R.id.fl_container, currentFragment, String.valueOf(currentTab));
                    }
                    break;
                case 1:
                    imgNearby.setBackgroundResource(R.mipmap.ic_nearby_selected);
                    txtNearby.setAlpha(1f);
                    txtNearby.setTextColor(getResources().getColor(R.color.colorPrimary));
                    if (currentFragment == null) {
                        currentFragment = new NearbyFragment();
                    }
                    if (!currentFragment.isAdded()) {
                        ft.add(R.id.fl_container, currentFragment, String.valueOf(currentTab));
                    }
                    break;
                case 2:
                    imgCircle.setBackgroundResource(R.mipmap.ic_circle_selected);
                    txtCircle.setAlpha(1f);
                    txtCircle.setTextColor(getResources().getColor(R.color.colorPrimary));
                    if (currentFragment == null) {
                        currentFragment = new CircleFragment();
                    }
                    if (!currentFragment.isAdded()) {
                        ft.add(R.id.fl_container, currentFragment, String.valueOf(currentTab));
                    }
                    break;
                case 3:

                    imgMine.setBackgroundResource(R.mipmap.ic_mine_selected);
                    txtMine.setAlpha(1f);
                    txtMine.setTextColor(getResources().getColor(R.color.colorPrimary));
                    if (currentFragment == null) {
                        currentFragment = new MineFragment();
                    }
                    if (!currentFragment.isAdded()) {
                        ft.add(R.id.fl_container, currentFragment, String.valueOf(currentTab));
                    }
                    break;
                default:

                    break;
            }

            // This is the method's only commit, so the hide, add and show take effect together.
            if (currentFragment != null) {
                ft.show(currentFragment).commit();
            }

        }
    }


    /**
     * Runs two 200 ms animations at once. An integer animator steps the view's top padding from
     * start to end, while the view's child at index 1 is scaled to finalScale. The cast requires
     * the view to be a LinearLayout.
     */
    private void setPaddingAnimated(final View view, final int start, final int end, float finalScale) {

        ValueAnimator paddingAnimator = ValueAnimator.ofInt(start, end);
        paddingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Left, right and bottom padding are read back each frame, so only the top padding
                // changes.
                view.setPadding(view.getPaddingLeft(), (int) animation.getAnimatedValue(),
                        view.getPaddingRight(), view.getPaddingBottom());
            }
        });
        paddingAnimator.setDuration(200);
        paddingAnimator.start();
        View txtView = ((LinearLayout) view).getChildAt(1);
        ViewPropertyAnimatorCompat titleAnimator = ViewCompat.animate(txtView).setDuration(200).scaleX(finalScale).scaleY(finalScale);

        titleAnimator.start();
    }

    /**
     * Back is handed to CommonUtil.exit. super is not called, so the default back handling does
     * not run here.
     */
    @Override
    public void onBackPressed() {
        CommonUtil.exit();
    }


    /**
     * 是否改变状态栏状态
     */
    private void unEnableStatusBar(boolean disable) {
        if (disable) {
            StatusBarHelper.setStatusBarTrans(this, false);
        } else {
            StatusBarHelper.showStatusBar(this, getResources().getColor(R.color.colorPrimary));
        }
    }
}
