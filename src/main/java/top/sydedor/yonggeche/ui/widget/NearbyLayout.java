package top.sydedor.yonggeche.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.adapter.TabViewPagerAdapter;
import top.sydedor.yonggeche.ui.fragment.BaseStoreVehicleFragment;

/**
 * The store card over the nearby map. It holds the header ll_header (with the button
 * ll_direction), the tabs tab and the pager vp_nearby. A tap on the header opens or closes the
 * store's cars (the tabs and the pager) in place of the search box; the cars close when the header
 * is hidden.
 */
public class NearbyLayout extends LinearLayout {

    private static final List<String> TITLES = Arrays.asList("自驾租车", "包车代驾");

    private final List<Fragment> mFragments = new ArrayList<>();
    private View mHeader;
    private TabLayout mTab;
    private ViewPager mPager;
    private LinearLayout mSearchBox;
    private OnDirectionListener mDirectionListener;
    private boolean mExpanded;
    private int mStoreId;

    public NearbyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeader = findViewById(R.id.ll_header);
        mTab = findViewById(R.id.tab);
        mPager = findViewById(R.id.vp_nearby);
        mHeader.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(!mExpanded);
            }
        });
        findViewById(R.id.ll_direction).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDirectionListener != null) {
                    mDirectionListener.onDirection();
                }
            }
        });
        setExpanded(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mExpanded && mHeader.getVisibility() != VISIBLE) {
            setExpanded(false);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The box hidden while the cars are open.
     */
    public void setSearchBox(LinearLayout searchBox) {
        mSearchBox = searchBox;
    }

    public void setDirectionListener(OnDirectionListener listener) {
        mDirectionListener = listener;
    }

    /**
     * Fills the tabs with the self-drive and the chartered cars of the store, unless they already
     * show that store.
     */
    public void setUpData(int storeId, FragmentManager fragmentManager) {
        if (storeId == mStoreId) {
            return;
        }
        mStoreId = storeId;
        mPager.setAdapter(null);
        if (!mFragments.isEmpty()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : mFragments) {
                transaction.remove(fragment);
            }
            transaction.commitNowAllowingStateLoss();
            mFragments.clear();
        }
        for (int status = 0; status < TITLES.size(); status++) {
            Bundle bundle = new Bundle();
            bundle.putInt("status", status);
            bundle.putInt("businessId", storeId);
            BaseStoreVehicleFragment fragment = new BaseStoreVehicleFragment();
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        mPager.setAdapter(new TabViewPagerAdapter(fragmentManager, mFragments, TITLES));
        mTab.setupWithViewPager(mPager);
    }

    private void setExpanded(boolean expanded) {
        mExpanded = expanded;
        mTab.setVisibility(expanded ? VISIBLE : GONE);
        mPager.setVisibility(expanded ? VISIBLE : GONE);
        if (mSearchBox != null) {
            mSearchBox.setVisibility(expanded ? GONE : VISIBLE);
        }
    }

    public interface OnDirectionListener {
        void onDirection();
    }
}
