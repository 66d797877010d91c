/*
 * Shows a user's saved cars in two tabs, each a `BaseCollectionFragment` given a "status" argument
 * of 0 or 1. A `DeleteCarEvent` from the event bus opens a confirmation dialog. On confirmation,
 * the presenter deletes the car, and `deleteSuccess` then refreshes the fragment for that car's
 * type. The bus is registered in `initViews` and unregistered in `onDestroy`.
 */
package top.sydedor.yonggeche.ui.activity;

import android.content.DialogInterface;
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

import org.greenrobot.eventbus.Subscribe;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Car;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.util.GenUIUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.model.event.DeleteCarEvent;
import top.sydedor.yonggeche.ui.adapter.TabViewPagerAdapter;
import top.sydedor.yonggeche.ui.fragment.BaseCollectionFragment;
import top.sydedor.yonggeche.ui.mvpview.CollectionMvpView;
import top.sydedor.yonggeche.ui.presenter.CollectionPresenter;

public class CollectionActivity extends BaseActivity<CollectionMvpView, CollectionPresenter> implements CollectionMvpView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private TabViewPagerAdapter adapter;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.txt_title)
    TextView txtTitle;
    private BaseCollectionFragment rFragment;
    private BaseCollectionFragment hFragment;
    /**
     * Copied from the last `DeleteCarEvent`. `carId` feeds the confirm button, and `type` is read
     * again in `deleteSuccess` to choose the tab to refresh.
     */
    int carId;
    int type;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initViews() {
        AppService.getBus().register(this);
        txtTitle.setText(R.string.collection);
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The "status" argument tells each fragment which list it holds: 0 for the first tab, 1
        // for the second.
        Bundle bundle1=new Bundle();
        bundle1.putInt("status",0);
        rFragment=new BaseCollectionFragment();
        rFragment.setArguments(bundle1);

        Bundle bundle2=new Bundle();
        bundle2.putInt("status",1);
        hFragment=new BaseCollectionFragment();
        hFragment.setArguments(bundle2);
        fragments.add(rFragment);
        fragments.add(hFragment);
        titles.add("自驾租车");
        titles.add("包车代驾");
        // The fragments and titles lists are index-aligned, so tab 0 shows `rFragment` with the
        // first title.
        adapter=new TabViewPagerAdapter(getSupportFragmentManager(),fragments,titles);
        viewpager.setAdapter(adapter);
        tab.setupWithViewPager(viewpager);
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
    public void onClick(View view) {

    }

    @Override
    public void initCars(List<Car> cars) {

    }



    @Override
    public void refresh(boolean isRefresh) {

    }

    /**
     * Type 0 refreshes the first tab; any other type refreshes the second tab.
     */
    @Override
    public void deleteSuccess() {
        if(type==0){
            rFragment.onRefresh();
        }else {
            hFragment.onRefresh();
        }
    }
    @Subscribe
    public void deleteCar(DeleteCarEvent event){
        // Stored in fields so that both the dialog button and the later `deleteSuccess` callback
        // see the same car and type.
        carId = event.getCarId();
        type = event.getType();
        GenUIUtil.showTipDialog(CollectionActivity.this, "确认取消收藏这辆车吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Deletion happens only after the user confirms; the negative button just closes
                // the dialog.
                mPresenter.deleteCar(carId,type);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                GenUIUtil.dismissTipDialog();
            }
        });
    }

    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the `register` call in `initViews`.
        AppService.getBus().unregister(this);
    }
}
