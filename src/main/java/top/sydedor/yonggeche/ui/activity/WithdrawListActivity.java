/*
 * Shows a withdrawal history screen as four tabs, each backed by its own BaseWithdrawFragment.
 * initViews reads a boolean extra from the launching intent. It builds the tab titles and the
 * fragments in matching order, hands both lists to TabViewPagerAdapter and links the TabLayout to
 * the pager. Each fragment gets a different "status" integer plus the same boolean, so any per-tab
 * filtering is left to the fragments. The activity acts as its own MVP view for a
 * WithdrawListPresenter created in obtainPresenter.
 */
package top.sydedor.yonggeche.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import top.sydedor.model.gen.pojo.Withdraw;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.adapter.TabViewPagerAdapter;
import top.sydedor.yonggeche.ui.fragment.BaseWithdrawFragment;
import top.sydedor.yonggeche.ui.mvpview.WithdrawListMvpView;
import top.sydedor.yonggeche.ui.presenter.WithdrawListPresenter;

public class WithdrawListActivity extends BaseActivity<WithdrawListMvpView,WithdrawListPresenter> implements WithdrawListMvpView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.tab)
    TabLayout tab;

    private TabViewPagerAdapter adapter;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * One fragment per tab, kept in fields and also added to the fragments list that the pager
     * adapter receives.
     */
    private BaseWithdrawFragment allFrag, waitFrag, doingFrag, successFrag;
    /**
     * Copied from the intent extra "withdraw_status" and forwarded unchanged to all four
     * fragments.
     */
    private boolean business;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initViews() {

        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        txtTitle.setText("提现明细");

        // The launching intent must carry an extras Bundle, because getExtras() is dereferenced
        // directly. If the key is absent, getBoolean returns false.
        business = getIntent().getExtras().getBoolean("withdraw_status");

        // Titles are added in the same order as the fragments below, so the first title labels the
        // "status" -1 fragment and the last labels the "status" 2 fragment.
        titles.add("所有");
        titles.add("待处理");
        titles.add("处理中");
        titles.add("已成功");

        allFrag = new BaseWithdrawFragment();

        Bundle allBundle = new Bundle();
        // Status values run -1, 0, 1, 2 across the four tabs; each fragment reads its own value
        // from its arguments.
        allBundle.putInt("status", -1);
        allBundle.putBoolean("withdraw_status", business);
        allFrag.setArguments(allBundle);

        waitFrag = new BaseWithdrawFragment();
        Bundle waitBundle = new Bundle();
        waitBundle.putInt("status", 0);
        waitBundle.putBoolean("withdraw_status", business);
        waitFrag.setArguments(waitBundle);

        doingFrag = new BaseWithdrawFragment();
        Bundle doingBundle = new Bundle();
        doingBundle.putInt("status", 1);
        doingBundle.putBoolean("withdraw_status", business);
        doingFrag.setArguments(doingBundle);

        successFrag = new BaseWithdrawFragment();
        Bundle successBundle = new Bundle();
        successBundle.putInt("status", 2);
        successBundle.putBoolean("withdraw_status", business);
        successFrag.setArguments(successBundle);

        fragments.add(allFrag);
        fragments.add(waitFrag);
        fragments.add(doingFrag);
        fragments.add(successFrag);

        // The child fragment manager is not used here; the pager's fragments belong to the
        // activity's support fragment manager.
        adapter = new TabViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(adapter);

        // This must come after setAdapter, since the TabLayout builds its tabs from the pager's
        // current adapter and page titles.
        tab.setupWithViewPager(viewpager);

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected WithdrawListMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected WithdrawListPresenter obtainPresenter() {
        // The new presenter is stored in the inherited mPresenter field as well as returned, so
        // both references point to the same instance.
        mPresenter = new WithdrawListPresenter();
        return mPresenter;
    }

    @Override
    public void initList(List<Withdraw> withdraws) {
    }
}
