/*
 * Lets the user pick a car style from a list passed in the launching intent, then reports that
 * car's details over the app event bus. A ListBean posted on the bus marks the choice, and the
 * presenter turns it into a CarSelectDetail delivered to onCarDetail. onCarDetail posts a
 * CarDetailGen and closes the page, so the bus registration must last from initViews until
 * onDestroy.
 */
package top.sydedor.yonggeche.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.CarDetailGen;
import top.sydedor.model.gen.pojo.CarSelectDetail;
import top.sydedor.model.gen.pojo.ListBean;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.adapter.CarTypeAdapter;
import top.sydedor.yonggeche.ui.mvpview.CarTypeMvpView;
import top.sydedor.yonggeche.ui.presenter.CarTypePresenter;

/**
 * Description: 车型选择页
 */
public class CarTypeActivity extends BaseActivity<CarTypeMvpView, CarTypePresenter> implements CarTypeMvpView {


    private String mCarName;
    private String mBrand;
    private List<ListBean> listBeen;
    @BindView(R.id.rv_car)
    RecyclerView rvCar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    private CarTypeAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_car_type;
    }

    @Override
    protected void initViews() {
        AppService.getBus().register(this);
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txtTitle.setText("选择车款");
        // The launching intent must carry extras: car_type holds the parcelable style list, and
        // car_name and brand are written into the result.
        listBeen = getIntent().getExtras().getParcelableArrayList("car_type");
        mCarName = getIntent().getExtras().getString("car_name");
        mBrand = getIntent().getExtras().getString("brand");
        rvCar.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CarTypeAdapter(this, listBeen);
        rvCar.setAdapter(mAdapter);
    }

    @Override
    protected CarTypeMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected CarTypePresenter obtainPresenter() {
        mPresenter = new CarTypePresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initViews, so the bus stops delivering ListBean events
        // to a finished page.
        AppService.getBus().unregister(this);
        super.onDestroy();
    }

    // 选择车型
    @Subscribe
    public void onListBean(ListBean event) {
        // Runs for every ListBean posted while this page is registered; the presenter's answer
        // arrives in onCarDetail.
        mPresenter.fetchCarDetail(event.getId(), event.getName());
    }


    @Override
    public void onCarDetail(CarSelectDetail detail) {

        CarDetailGen carDetailGen = new CarDetailGen();
        carDetailGen.setBrand(mBrand);

        // The model is the series name followed directly by the style name, with no separator: "A"
        // and "B" give "AB".
        carDetailGen.setModel(mCarName+detail.getResult().getName());
        // The only case that copies values from the detail is engine data with a non-empty
        // displacement; otherwise fixed defaults are used.
        if (detail.getResult().getEngine() != null
                && !TextUtils.isEmpty(detail.getResult().getEngine().getDisplacement())){
            carDetailGen.setTurboBoost(detail.getResult().getEngine().getDisplacement()+detail.getResult().getEngine().getIntakeform());
            carDetailGen.setAuto(detail.getResult().getBasic().getGearbox());
            carDetailGen.setCapacity(detail.getResult().getBasic().getSeatnum());

            // Bus subscribers receive the filled CarDetailGen; finishing afterwards leaves this
            // page.
            AppService.getBus().post(carDetailGen);
            finish();
        }else {
            // Fallback when the detail lacks engine data: 2.0T, automatic and five seats, so the
            // receiver still gets all three fields.
            carDetailGen.setTurboBoost("2.0T");
            carDetailGen.setAuto("自动");
            carDetailGen.setCapacity("5");
            AppService.getBus().post(carDetailGen);
            finish();
        }

    }
}
