/*
 * Shows a paged list of cars for one rental mode and lets the user narrow it by pick-up and return
 * time, city, brand, price range and, in mode 0 only, an extra delivery option. Each filter lives
 * in a field of the activity. Every selector callback writes its field and calls onRefresh, which
 * resets the page to 0 and asks the presenter for cars with the whole filter set. Scrolling calls
 * onLoadMore for the next page, and the presenter answers through initCar, initBrands and
 * setRefresh. A time is chosen in two steps, first a date dialog and then a time dialog, with
 * mSelectType recording whether the start or the end is being set.
 */
package top.sydedor.yonggeche.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import top.sydedor.model.gen.pojo.Brand;
import top.sydedor.model.gen.pojo.Car;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.ui.widget.LinearItemDecoration;
import top.sydedor.util.CommonUtil;
import top.sydedor.util.DateFormatter;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.adapter.CarAdapter;
import top.sydedor.yonggeche.ui.alert.BrandSelector;
import top.sydedor.yonggeche.ui.alert.PCAddressSelector;
import top.sydedor.yonggeche.ui.alert.PriceSelector;
import top.sydedor.yonggeche.ui.alert.SendCarSelector;
import top.sydedor.yonggeche.ui.mvpview.SelectCarMvpView;
import top.sydedor.yonggeche.ui.presenter.SelectCarPresenter;
import top.sydedor.yonggeche.ui.widget.RecyclerViewLoadMoreListener;

public class SelectCarActivity extends BaseActivity<SelectCarMvpView,SelectCarPresenter>
        implements SelectCarMvpView, RecyclerViewLoadMoreListener.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener
        , DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    @BindView(R.id.rv_cars)
    RecyclerView rvCars;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_startTime)
    TextView txtStartTime;
    @BindView(R.id.txt_endTime)
    TextView txtEndTime;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.ll_brand)
    LinearLayout llBrand;
    @BindView(R.id.txt_brand)
    TextView txtBrand;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.txt_more)
    TextView txtMore;
    @BindView(R.id.ll_more)
    LinearLayout llMore;


    /**
     * Rental mode read from the "select_type" extra, 0 when no extras were passed. It picks the
     * title and whether the extra filter row shows, and it is passed to the adapter and to every
     * car request.
     */
    private int mType;

    private List<Car> cars=new ArrayList<>();
    private CarAdapter mCarAdapter;
    /**
     * Zero-based page of the current query. onRefresh resets it, onLoadMore advances it, and
     * initCar reads it to decide between replacing the rows and appending to them.
     */
    private int mPage=0;


    private TimePickerDialog mTimePickerDialog;
    /**
     * The start and end are kept as separate parts because the date and the time arrive in
     * different callbacks; months are zero-based, as Calendar gives them.
     */
    private int mStartHour;
    private int mStartMinute;
    private int mEndHour;
    private int mEndMinute;
    private int mStartYear;
    private int mStartMonth;
    private int mStartDay;
    private int mEndYear;
    private int mEndMonth;
    private int mEndDay;
    private int mSelectType;//判断是选择的开始时间（0）还是结束时间（1）
    private DatePickerDialog mDatePickerDialog;

    /**
     * 开始时间
     */
    private long startTime;
    /**
     * 结束时间
     */
    private long endTime;
    private BrandSelector brandSelector;
    private static final String ALL_BRANDS = "所有品牌";
    /**
     * Null until a brand is picked. Picking the appended all-brands entry sets it to an empty
     * string, not back to null.
     */
    private String mBrand=null;
    private PCAddressSelector mPCAddressSelector;
    private String mCity=null;
    private int minPrice=0;
    /**
     * The bounds 0 and Integer.MAX_VALUE are sent until PriceSelector reports a range.
     */
    private int maxPrice=Integer.MAX_VALUE;
    private PriceSelector priceSelector;
    /**
     * Stays -1 until SendCarSelector reports a choice.
     */
    private int send=-1;
    SendCarSelector sendCarSelector;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_car;
    }

    @Override
    protected void initViews() {
        // getExtras() returns null when the intent carries no extras, so the guard leaves mType at
        // its default 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            mType = bundle.getInt("select_type");
        }
        if(mType==0){
            txtTitle.setText("自驾车辆选择");
            llMore.setVisibility(View.VISIBLE);
        }else{
            txtTitle.setText("包车车辆选择");
            llMore.setVisibility(View.GONE);
        }

        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        swipe.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary);
        swipe.setOnRefreshListener(this);

        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        rvCars.setLayoutManager(layoutManager);
        rvCars.addItemDecoration(new LinearItemDecoration(CommonUtil.dpToPixel(6.0F)));
        // Registers this activity as the load-more callback, so scrolling the list drives
        // onLoadMore and the page increments.
        rvCars.addOnScrollListener(new RecyclerViewLoadMoreListener(layoutManager, this, 0));
        // The adapter gets the same cars list that initCar edits in place, so notifyDataSetChanged
        // alone shows new data; assigning a new list object to cars would leave the adapter on the
        // old one.
        mCarAdapter = new CarAdapter(this, cars,mType);
        rvCars.setAdapter(mCarAdapter);

        setUpPCAddressSelector();
        setUpPriceSelector();
        setUpSendCarSelector();

        txtStartTime.setOnClickListener(this);
        txtEndTime.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        llBrand.setOnClickListener(this);
        llPrice.setOnClickListener(this);
        llMore.setOnClickListener(this);

        // First load with every filter at its default: page 0, both times 0, no brand or city, the
        // full price range and send -1. Brands are requested separately, and the brand selector is
        // built only when they arrive.
        mPresenter.getCars(mType,mPage,startTime,endTime,mBrand,mCity,minPrice,maxPrice,send);
        mPresenter.getBrands();
    }

    /**
     * Each selector setup follows one pattern: the callback stores the choice in a field, updates
     * its label, then calls onRefresh so the list restarts from page 0 with the new filter.
     */
    private void setUpSendCarSelector() {
        sendCarSelector=new SendCarSelector(this, new SendCarSelector.onSendCarListener() {
            @Override
            public void onSendCarPicked(String sendCar,int send) {
                txtMore.setText(sendCar);
                SelectCarActivity.this.send=send;
                onRefresh();
            }
        });
    }

    private void setUpPriceSelector() {
        priceSelector=new PriceSelector(this, new PriceSelector.OnPricePickedListener() {
            @Override
            public void onPricePickCompleted(int min, int max,String priceRange) {
                minPrice=min;
                maxPrice=max;
                txtPrice.setText(priceRange);
                onRefresh();
            }
        });

    }

    private void setUpPCAddressSelector() {
        mPCAddressSelector = new PCAddressSelector(this,new PCAddressSelector.OnLocationPickedListener() {
            @Override
            public void onLocationPicked(String province, String city, String area) {
                txtAddress.setText(city);
                mCity=city;
                onRefresh();
            }
        });
    }

    @Override
    protected SelectCarMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected SelectCarPresenter obtainPresenter() {
        mPresenter = new SelectCarPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        // Handles clicks from the six views registered in initViews. The two time fields set
        // mSelectType before the date dialog opens, because onDateSet and onTimeSet read it to
        // know which parts to fill.
        switch (v.getId()){
            case R.id.txt_startTime:
                mSelectType=0;
                showDateSelector();
                break;
            case R.id.txt_endTime:
                mSelectType=1;
                showDateSelector();
                break;
            case R.id.ll_address:
                if(mPCAddressSelector!=null){
                    mPCAddressSelector.show();
                }
                break;
            case R.id.ll_brand:
                // 品牌列表加载完成后才会创建
                if(brandSelector!=null){
                    brandSelector.show();
                }
                break;
            case R.id.ll_price:
                priceSelector.show();
                break;
            case R.id.ll_more:
                sendCarSelector.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void initCar(List<Car> carList) {
        // Page 0 means a fresh query, so the old rows are dropped, while later pages append.
        // Emptiness is judged on the combined list, so an empty later page keeps the earlier rows
        // visible.
        if(mPage==0){
            cars.clear();
        }
        cars.addAll(carList);
        if(cars.isEmpty()){
            llEmpty.setVisibility(View.VISIBLE);
            rvCars.setVisibility(View.INVISIBLE);
        }else{
            llEmpty.setVisibility(View.INVISIBLE);
            rvCars.setVisibility(View.VISIBLE);
        }
        mCarAdapter.notifyDataSetChanged();
    }

    @Override
    public void setRefresh(final boolean refresh) {
        if (refresh) {
            // The refreshing state is posted to the view's message queue, not set at once, so it
            // takes effect when the view handles its queued work.
            swipe.post(new Runnable() {
                @Override
                public void run() {
                    swipe.setRefreshing(true);
                }
            });
        }else{
            swipe.post(new Runnable() {
                @Override
                public void run() {
                    swipe.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void initBrands(List<Brand> brands) {
        // The extra entry with the all-brands label is appended to the end of the list object that
        // was passed in, so the caller's list changes too.
        Brand brand=new Brand();
        brand.setBrand(ALL_BRANDS);
        brands.add(brand);
        brandSelector=new BrandSelector(this, brands, new BrandSelector.OnBrandPickedListener() {
            @Override
            public void onBrandPickCompleted(String brand) {
                // Choosing that entry restores the default label and sets mBrand to an empty
                // string. Any other name becomes the brand filter and the label.
                if(brand.equals(ALL_BRANDS)){
                    mBrand="";
                    txtBrand.setText("品牌");
                }else{
                    mBrand=brand;
                    txtBrand.setText(brand);
                }
                onRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Every filter change ends here. Resetting mPage before the request makes initCar clear
        // the old rows when the results arrive.
        mPage=0;
        mPresenter.getCars(mType,mPage,startTime,endTime,mBrand,mCity,minPrice,maxPrice,send);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so initCar sees a non-zero page and appends the
        // results.
        mPage++;
        mPresenter.getCars(mType,mPage,startTime,endTime,mBrand,mCity,minPrice,maxPrice,send);
    }

    private void showDateSelector() {
        // The dialog is built once and then reused, so its start date and selectable days are
        // fixed at the first show.
        if (mDatePickerDialog == null){
            Calendar now = Calendar.getInstance();
            mDatePickerDialog = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
            mDatePickerDialog.setVersion(DatePickerDialog.Version.VERSION_1);
            // Thirty entries with offsets 0 to 29 allow today and the next 29 days. They are
            // computed only on the first show, so the window does not move while the activity
            // stays open.
            Calendar[] days=new Calendar[30];
            for (int i = 0; i < days.length; i++) {
                Calendar calendar=Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH,i);
                days[i]=calendar;
            }
            mDatePickerDialog.setSelectableDays(days);
        }
        switch (mSelectType){
            case 0:
                mDatePickerDialog.setTitle("设置取车时间");
                break;
            case 1:
                mDatePickerDialog.setTitle("设置还车时间");
                break;
            default:
                break;
        }
        // The title is set again on every show because one dialog instance serves both the start
        // and the end.
        mDatePickerDialog.show(getFragmentManager(),"DatePickerDialog");
    }

    private void showTimeSelector() {
        if (mTimePickerDialog == null){
            Calendar now = Calendar.getInstance();
            // Opens at the current hour and minute in 24-hour mode with seconds hidden, so the
            // second argument of onTimeSet is not used.
            mTimePickerDialog = TimePickerDialog.newInstance(this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE),true);
            mTimePickerDialog.enableSeconds(false);
            mTimePickerDialog.setVersion(TimePickerDialog.Version.VERSION_1);
            mTimePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    Log.d("TimePicker", "Dialog was cancelled");
                }
            });
        }
        switch (mSelectType){
            case 0:
                mTimePickerDialog.setTitle("设置取车时间");
                break;
            case 1:
                mTimePickerDialog.setTitle("设置还车时间");
                break;
            default:
                break;
        }
        mTimePickerDialog.show(getFragmentManager(),"TimePickerDialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Only the date parts are stored here. The timestamp is built in onTimeSet once hour and
        // minute are known, which is why the time dialog always follows.
        switch (mSelectType){
            case 0:
                mStartYear=year;mStartMonth=monthOfYear;mStartDay=dayOfMonth;break;
            case 1:
                mEndYear=year;mEndMonth=monthOfYear;mEndDay=dayOfMonth;break;
            default:
                break;
        }
        view.dismiss();
        showTimeSelector();
    }

    /**
     * Picking a start time sets mSelectType to 1. If no end time exists yet, or it lies before the
     * new start, the end date picker reopens right away, so one tap on the start field can walk
     * through all four dialogs. Only a valid end time triggers a refresh; changing just the start
     * time leaves the list as it is.
     */
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        Calendar calendar=Calendar.getInstance();
        switch (mSelectType){
            case 0:
                mStartHour=hourOfDay;
                mStartMinute=minute;
                mSelectType=1;
                // The five-argument Calendar.set leaves seconds and milliseconds as they were when
                // getInstance() ran, so startTime carries the current seconds rather than zero.
                calendar.set(mStartYear,mStartMonth,mStartDay,mStartHour,mStartMinute);
                startTime=calendar.getTimeInMillis();
                txtStartTime.setText(DateFormatter.getMDTime(startTime));
                Log.d("yonggeche ", " select time "+calendar.getTime());
                // An end before the new start is dropped and asked for again.
                if(endTime<startTime){
                    endTime=0;
                    txtEndTime.setText("还车时间");
                    showDateSelector();
                }
                break;
            case 1:
                mEndHour=hourOfDay;
                mEndMinute=minute;
                mSelectType=0;
                // The checks compare field by field from year down to minute, each one only when
                // all larger units are equal, so an end equal to the start passes. Example: start
                // day 5 at 14:30 and end day 5 at 14:10 pass the year, month, day and hour checks
                // and fail on minutes. A rejected end is not stored, and if no start was picked
                // its parts are all 0, so any end passes.
                if(mEndYear<mStartYear||(mEndYear==mStartYear&&mEndMonth<mStartMonth)) {
                    showTipMessage("还车时间需要大于取车时间");
                    return;
                }
                if(mEndDay<mStartDay&&mEndMonth==mStartMonth&&mEndYear==mStartYear){
                    showTipMessage("还车时间需要大于取车时间");
                    return;
                }
                if(mEndHour<mStartHour&&mEndDay==mStartDay&&mEndMonth==mStartMonth&&mEndYear==mStartYear){
                    showTipMessage("还车时间需要大于取车时间");
                    return;
                }
                if(mEndMinute<mStartMinute&&mEndHour==mStartHour&&mEndDay==mStartDay&&mEndMonth==mStartMonth&&mEndYear==mStartYear){
                    showTipMessage("还车时间需要大于取车时间");
                    return;
                }
                calendar.set(mEndYear,mEndMonth,mEndDay,mEndHour,mEndMinute);
                endTime=calendar.getTimeInMillis();
                txtEndTime.setText(DateFormatter.getMDTime(endTime));
                Log.d("yonggeche ", " select time "+calendar.getTime());
                onRefresh();
                break;
            default:
                break;
        }

        view.dismiss();
    }
}
