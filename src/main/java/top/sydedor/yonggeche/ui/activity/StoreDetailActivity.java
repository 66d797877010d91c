/*
 * Shows one store's name, address and first photo, with two tabs of that store's vehicles and a
 * button that opens its location on a map. initViews reads the store id from the launching intent,
 * shows a progress dialog and asks the presenter for the store. initStoreInfo then fills the
 * header, closes the dialog and replaces the coordinates. The two tab fragments are the same
 * class, told apart by a status argument of 0 or 1 and given the same store id. Until
 * initStoreInfo runs, the map button uses the device position held in GenApplication and an empty
 * name.
 */
package top.sydedor.yonggeche.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import top.sydedor.model.gen.pojo.Car;
import top.sydedor.model.gen.pojo.Location;
import top.sydedor.model.gen.pojo.Store;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.util.GenUIUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.adapter.TabViewPagerAdapter;
import top.sydedor.yonggeche.ui.fragment.BaseStoreVehicleFragment;
import top.sydedor.yonggeche.ui.mvpview.StoreDetailMvpView;
import top.sydedor.yonggeche.ui.presenter.StoreDetailPresenter;

public class StoreDetailActivity extends BaseActivity<StoreDetailMvpView, StoreDetailPresenter> implements StoreDetailMvpView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_avatar)
    RoundedImageView imgAvatar;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_distance)
    TextView txtDistance;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll_direction)
    LinearLayout llDirection;
    /**
     * Overwritten in initViews by the intent's storeId extra before any use.
     */
    private int businessId = 1;
    private BaseStoreVehicleFragment useFragment;
    private BaseStoreVehicleFragment rentFragment;
    private TabViewPagerAdapter adapter;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * These start as the last device fix that StoreMainActivity's location listener stores, so the
     * map button has a position before the store reply arrives.
     */
    double lat = GenApplication.sLat;
    double lng = GenApplication.sLng;
    /**
     * Store name passed to the map screen. It stays empty until initStoreInfo sets it.
     */
    String name = "";
    @Override
    protected int getContentViewId() {
        return R.layout.activity_store_detail;
    }

    @Override
    protected void initViews() {
        // The tab titles are taken from this list by position, so its order must match the
        // fragments list built below.
        titles.add("自驾租车");
        titles.add("包车代驾");
        txtTitle.setText("店铺详情");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The launching intent must carry extras with an int storeId. The value feeds the detail
        // request and the arguments of both fragments.
        businessId = getIntent().getExtras().getInt("storeId");
        // The dialog stays up until initStoreInfo dismisses it.
        GenUIUtil.showProgressDialog(this, "获取信息...");
        mPresenter.getStoreDetail(businessId);

        useFragment = new BaseStoreVehicleFragment();
        Bundle bundle = new Bundle();
        // Status 0 goes with the first tab title and status 1 with the second. Both fragments get
        // the same businessId.
        bundle.putInt("status", 0);
        bundle.putInt("businessId", businessId);
        useFragment = new BaseStoreVehicleFragment();
        useFragment.setArguments(bundle);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("status", 1);
        bundle1.putInt("businessId", businessId);
        rentFragment = new BaseStoreVehicleFragment();
        rentFragment.setArguments(bundle1);
        // Added in the same order as the titles at the top of initViews.
        fragments.add(useFragment);
        fragments.add(rentFragment);
        adapter = new TabViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(adapter);
        tab.setupWithViewPager(viewpager);

        // This is the only click listener the screen registers, so onClick needs no check of the
        // view id.
        llDirection.setOnClickListener(this);
    }

    @Override
    protected StoreDetailMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected StoreDetailPresenter obtainPresenter() {
        mPresenter = new StoreDetailPresenter();
        return mPresenter;
    }

    @Override
    public void refresh(boolean isRefresh) {

    }

    @Override
    public void initCars(List<Car> cars) {

    }

    @Override
    public void initStoreInfo(Store store) {
        GenUIUtil.dismissProgressDialog();
        txtName.setText(store.getName());
        name = store.getName();
        txtAddress.setText(store.getAddress());
        // getImgs holds a comma-separated list, and only the first entry is loaded. For example,
        // "a.jpg,b.jpg" loads "a.jpg". A load error is caught and printed, and the coordinates
        // below are still set.
        if (!TextUtils.isEmpty(store.getImgs())){
            try {
                Glide.with(this)
                        .load(store.getImgs().split(",")[0])
                        .dontAnimate()
                        .centerCrop()
                        .into(imgAvatar);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        // The store's own coordinates replace the device-position defaults that the map button
        // uses.
        lat = store.getLat();
        lng = store.getLng();
    }

    @Override
    public void onClick(View v) {
        // Packs the current coordinates and store name into a Location parcelable, under the key
        // "location", for MapActivity.
        Bundle bundle = new Bundle();
        Location location = new Location();
        location.setLat(lat);
        location.setLng(lng);
        location.setName(name);
        bundle.putParcelable("location", location);
        Intent intent = new Intent(this, MapActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
