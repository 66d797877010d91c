/*
 * Builds the store's home tab: the statistics row, a date range picked through two
 * DatePickerDialog taps, and a TabLayout over five BaseStoreOrderFragment pages, one per order
 * status. Statistics are requested once from StoreHomePresenter in initViews and arrive through
 * initStatic. Each picked date updates startTime or endTime and pushes both bounds to every page,
 * which the pages must be created to accept. The pickStart flag links a tap to the dialog's
 * answer.
 */
package top.sydedor.yonggeche.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import top.sydedor.model.gen.pojo.OrderSubIndex;
import top.sydedor.model.gen.pojo.Static;
import top.sydedor.ui.base.BaseFragment;
import top.sydedor.util.DateFormatter;
import top.sydedor.util.GenUIUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.adapter.TabViewPagerAdapter;
import top.sydedor.yonggeche.ui.mvpview.StoreHomeMvpView;
import top.sydedor.yonggeche.ui.presenter.StoreHomePresenter;

/**
 * Store home tab: the store's statistics, and its orders in one BaseStoreOrderFragment page per
 * status, all filtered by the picked start and end dates.
 */
public class StoreHomeFragment extends BaseFragment<StoreHomeMvpView, StoreHomePresenter>
        implements StoreHomeMvpView, View.OnClickListener, DatePickerDialog.OnDateSetListener {
    @BindView(R.id.fl_statusBarHolder)
    FrameLayout flStatusBarHolder;
    @BindView(R.id.txt_statistics_week)
    TextView txtStatisticsWeek;
    @BindView(R.id.txt_statistics_month)
    TextView txtStatisticsMonth;
    @BindView(R.id.txt_statistics_year)
    TextView txtStatisticsYear;
    @BindView(R.id.txt_start)
    TextView txtStart;
    @BindView(R.id.txt_end)
    TextView txtEnd;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Parallel to fragments: the title at index i names the page at index i.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The start of the first picked day and the end of the last one; 0 while not picked.
     */
    private long startTime = 0;
    private long endTime = 0;
    /**
     * Set by the tapped view before the dialog opens and read in onDateSet to tell a start pick
     * from an end pick.
     */
    private boolean pickStart;

    @Override
    protected int getContentViewId() {
        return R.layout.frag_store_home;
    }

    @Override
    protected void initViews() {
        // Sizes the placeholder to the status bar height so the content starts below it.
        flStatusBarHolder.getLayoutParams().height = GenUIUtil.getStatusBarHeight();
        String[] names = {"全部", "待接单", "待还车", "已完成", "已取消"};
        // Paired by index with names, so both arrays must keep the same length; each value is
        // passed to its page under "status".
        int[] statuses = {-1, 1, 5, 7, 99};
        for (int i = 0; i < statuses.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("status", statuses[i]);
            BaseStoreOrderFragment fragment = new BaseStoreOrderFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
            titles.add(names[i]);
        }
        // The child fragment manager is used because the pages live inside this fragment.
        viewpager.setAdapter(new TabViewPagerAdapter(getChildFragmentManager(), fragments, titles));
        // Every page stays alive, so a new date range reaches each of them through initTime.
        viewpager.setOffscreenPageLimit(fragments.size());
        tab.setupWithViewPager(viewpager);
        txtStart.setOnClickListener(this);
        txtEnd.setOnClickListener(this);
        // Fetched once per view setup; the answer comes through initStatic.
        mPresenter.storeStatic();
    }

    @Override
    protected StoreHomeMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected StoreHomePresenter obtainPresenter() {
        // Assigned here as well as returned, so mPresenter is set for initViews.
        mPresenter = new StoreHomePresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        // Any view other than txt_start counts as the end picker.
        pickStart = v.getId() == R.id.txt_start;
        Calendar now = Calendar.getInstance();
        // The picker opens on today; month is zero-based, as in Calendar.
        DatePickerDialog dialog = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR),
                now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dialog.setVersion(DatePickerDialog.Version.VERSION_1);
        dialog.setTitle(pickStart ? "开始日期" : "结束日期");
        // This picker takes the activity's android.app FragmentManager, not the support one.
        dialog.show(getActivity().getFragmentManager(), "DatePickerDialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time of day, so set() yields local midnight at the start of
        // the picked day.
        calendar.clear();
        calendar.set(year, monthOfYear, dayOfMonth);
        if (pickStart) {
            startTime = calendar.getTimeInMillis();
            txtStart.setText(DateFormatter.getShortTime(startTime));
        } else {
            // The end day is included: the range ends just before the next midnight.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            // For day D, midnight of D+1 minus 1 ms gives 23:59:59.999 on D.
            endTime = calendar.getTimeInMillis() - 1;
            txtEnd.setText(DateFormatter.getShortTime(endTime));
        }
        // Both bounds go out on every pick, including one still 0 if only the other side has been
        // picked.
        for (Fragment fragment : fragments) {
            ((BaseStoreOrderFragment) fragment).initTime(startTime, endTime);
        }
    }

    @Override
    public void initStatic(Static aStatic) {
        // String.valueOf keeps setText from treating an int count as a resource id.
        txtStatisticsWeek.setText(String.valueOf(aStatic.getWeek()));
        txtStatisticsMonth.setText(String.valueOf(aStatic.getMonth()));
        txtStatisticsYear.setText(String.valueOf(aStatic.getYear()));
    }

    @Override
    public void initList(List<OrderSubIndex> orderSubIndices) {
    }

    @Override
    public void refreshCurrentPage() {
    }
}
