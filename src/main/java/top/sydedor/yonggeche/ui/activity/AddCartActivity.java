/*
 * Lets the user set up a rental of one car, passed in the launching intent, and add it to the
 * cart. The car and a per-day booking status list come from intent extras. The presenter is asked
 * for insurance, the default address and the address list, and its replies arrive through the view
 * callbacks below. A new price is requested after insurance or time changes. Address, insurance
 * and coupon choices share one bottom sheet and one item list, and the status field tells the
 * EventBus subscriber select which choice an item sets. Times are picked with a date dialog and
 * then a time dialog, and picking one end derives the other from the package length of 4 or 8
 * hours.
 */
package top.sydedor.yonggeche.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.wdullaer.materialdatetimepicker.time.DefaultTimepointLimiter;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Address;
import top.sydedor.model.gen.pojo.BookStatus;
import top.sydedor.model.gen.pojo.CarOrderIndex;
import top.sydedor.model.gen.pojo.Cart;
import top.sydedor.model.gen.pojo.ComputePrice;
import top.sydedor.model.gen.pojo.Coupon;
import top.sydedor.model.gen.pojo.Insurance;
import top.sydedor.model.gen.pojo.SheetItem;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.util.CommonUtil;
import top.sydedor.util.DateFormatter;
import top.sydedor.widget.BottomSheet;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.adapter.TextItemAdapter;
import top.sydedor.yonggeche.ui.mvpview.AddCartMvpView;
import top.sydedor.yonggeche.ui.presenter.AddCartPresenter;
import top.sydedor.yonggeche.ui.widget.HireDateSelector;

public class AddCartActivity extends BaseActivity<AddCartMvpView,AddCartPresenter> implements AddCartMvpView,HireDateSelector.OnDateSetListener,TimePickerDialog.OnTimeSetListener{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_attr)
    TextView txtAttr;
    @BindView(R.id.txt_combo)
    TextView txtCombo;
    @BindView(R.id.txt_date_start)
    TextView txtDateStart;
    @BindView(R.id.txt_time_start)
    TextView txtTimeStart;
    @BindView(R.id.rl_startTime)
    RelativeLayout rlStartTime;
    @BindView(R.id.txt_date_end)
    TextView txtDateEnd;
    @BindView(R.id.txt_time_end)
    TextView txtTimeEnd;
    @BindView(R.id.rl_endTime)
    RelativeLayout rlEndTime;
    @BindView(R.id.rl_insurance)
    RelativeLayout rlInsurance;
    @BindView(R.id.txt_insurance)
    TextView txtInsurance;
    @BindView(R.id.txt_activity)
    TextView txtActivity;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.txt_oil)
    TextView txtOil;
    @BindView(R.id.rl_oil)
    RelativeLayout rlOil;
    @BindView(R.id.txt_my_address)
    TextView txtMyAddress;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    @BindView(R.id.img_cart)
    ImageView imgCart;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.img_check)
    ImageView imgCheck;
    /**
     * Car from the "car" extra; supplies the id, business id, package, name, image and an optional
     * preset start and end time.
     */
    private CarOrderIndex mCarIndex;
    /**
     * First comma-separated entry of the car's image string; used as the blurred background of the
     * date dialog.
     */
    private String imageCoverUrl;
    private int carId = 0;
    private BottomSheet bottomSheet;
    private BottomSheet comboSheet;
    private BottomSheet oilSheet;
    /**
     * Which row opened the shared sheet: 1 address, 2 insurance, 3 coupon. It is set in onClick
     * before the sheet is shown and read by select; while it is 0, select only dismisses.
     */
    private int status;
    TextItemAdapter adapter;
    /**
     * Backing list of the shared adapter; onClick clears and refills it each time the sheet opens.
     */
    private List<SheetItem> sheetItems = new ArrayList<SheetItem>();
    /**
     * Server addresses plus a trailing entry with id -1 that opens the address editor when
     * selected.
     */
    List<Address> addressList = new ArrayList<Address>();
    /**
     * Server insurances plus a trailing opt-out entry with id 0 and price 0.
     */
    List<Insurance> insuranceList = new ArrayList<Insurance>();
    List<Coupon> couponList = new ArrayList<Coupon>();
    /**
     * 0 means no address chosen, and submit refuses it; set by setAddress or by select.
     */
    private int addressId;
    private int insuranceId;
    /**
     * 0 is the first package (4 hours) and 1 the second (8 hours). It decides the derived end or
     * start time and the lower time bound for returns.
     */
    private int combo = 0;//套餐类型
    /**
     * Sent only with addCart, never with computePrice, so choosing a coupon does not change the
     * shown price.
     */
    private int couponId;
    /**
     * Per-day booking status from the "book_status" extra. The available flag picks the selectable
     * days and the valid start time bounds the time picker.
     */
    private List<BookStatus> statusList;
    /**
     * Built on first use and then reused, so the selectable days are fixed from statusList at
     * first opening.
     */
    private HireDateSelector mHireDateSelector;
    //设置日期
    private int mStartYear;
    /**
     * The date and time fields hold the raw dialog picks, with zero-based months as Calendar uses
     * them. A pick on one side does not update the other side's fields, only its epoch time.
     */
    private int mStartMonth;
    private int mStartDay;
    private int mStartHour;
    private int mStartMinute;
    private int mEndYear;
    private int mEndMonth;
    private int mEndDay;
    private int mEndHour;
    private int mEndMinute;
    /**
     * Epoch milliseconds; 0 means not set yet, which submit rejects.
     */
    private long mStartTime;
    private long mEndTime;
    private TimePickerDialog mHireTimeSelector;
    /**
     * 0 while the pickup time is being edited, 1 for the return. Set by the two time rows and
     * switched to the other side in onTimeSet.
     */
    private int mSelectType;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_cart;
    }

    @Override
    protected void initViews() {
        // Registers so select receives SheetItem events posted on the bus; onDestroy unregisters.
        AppService.getBus().register(this);
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txtTitle.setText("加入购物车");
        // The intent must carry extras with "car". The code reads it without a check and
        // dereferences it right away.
        mCarIndex = getIntent().getExtras().getParcelable("car");
        statusList = getIntent().getExtras().getParcelableArrayList("book_status");
        // For example, "a.jpg,b.jpg" gives "a.jpg"; a string without commas is kept whole.
        imageCoverUrl = mCarIndex.getImg().split(",")[0];
        //初始化详情
        combo = mCarIndex.getCombo();
        // -1 from the car is treated as the first package.
        if (combo==-1) combo = 0;
        carId = mCarIndex.getId();
        txtName.setText(mCarIndex.getName());
        txtAttr.setText(mCarIndex.getAttr());
        Glide.with(this).load(mCarIndex.getImg()).dontAnimate().centerCrop().into(img);
        //时间段
        if (mCarIndex.getStarttime()>0){
            // Only a car with a preset start time above 0 fills the labels and times here;
            // otherwise both stay 0 until the user picks.
            txtDateStart.setText(DateFormatter.getMonthandDay(mCarIndex.getStarttime()));
            txtTimeStart.setText(DateFormatter.getWeekandTime(mCarIndex.getStarttime()));
            txtDateEnd.setText(DateFormatter.getMonthandDay(mCarIndex.getEndtime()));
            txtTimeEnd.setText(DateFormatter.getWeekandTime(mCarIndex.getEndtime()));
            mStartTime = mCarIndex.getStarttime();
            mEndTime = mCarIndex.getEndtime();
        }

        // These requests answer through initInsurance, setAddress and initAddressList. The price
        // request after them uses whatever addressId and insuranceId hold now, which is 0 unless a
        // reply has already arrived, and initInsurance asks again once insurances are known.
        mPresenter.getInsurance();//保险
        mPresenter.getDefaultAddress();
        mPresenter.getAddressList();//地址
        //计算价格
        mPresenter.computePrice(carId,mStartTime,mEndTime,mCarIndex.getBusinessId(),addressId,insuranceId,String.valueOf(txtOil.getText()),combo);
        if (combo==0) txtCombo.setText("(套餐一)\n(4小时/50公里)");else txtCombo.setText("(套餐二)\n(8小时/100公里)");
        // The adapter wraps the shared sheetItems list, so refilling that list and notifying the
        // adapter updates the open sheet.
        adapter = new TextItemAdapter(this,sheetItems);
        initSheet();
        initComboSheet();
        initOilSheet();
        // These three rows are routed to this activity's onClick, which fills the shared sheet for
        // the clicked row.
        rlAddress.setOnClickListener(this);
        rlInsurance.setOnClickListener(this);
        txtActivity.setOnClickListener(this);
        rlStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelectType = 0;
                showHireDateSelector();
            }
        });
        rlEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelectType = 1;
                showHireDateSelector();
            }
        });
        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: both times set, pickup before return, address chosen. Only
                // then is the cart request sent, with couponId still 0 if no coupon was chosen.
                if (mStartTime==0||mEndTime==0){
                    showTipMessage("未设置时间");
                }else {
                    if (mStartTime>=mEndTime){
                        showTipMessage("换车时间需大于取车时间");
                    }else {
                        if (addressId==0){
                            showTipMessage("请选择地址");
                        }else {
                            mPresenter.addCart(carId,mStartTime,mEndTime,mCarIndex.getBusinessId(),addressId,insuranceId,String.valueOf(txtOil.getText()),combo,couponId);
                        }
                    }

                }
            }
        });
        imgCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.startActivity(AddCartActivity.this,v,CartActivity.class,null);
            }
        });
        txtCombo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        rlOil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The oil label's text is itself the option sent to computePrice and addCart.
                oilSheet.show();
            }
        });
    }

    /**
     * Wraps a vertical recycler bound to the shared adapter in one bottom sheet; onClick sets its
     * title each time it is opened.
     */
    private void initSheet(){
        View view = LayoutInflater.from(this).inflate(R.layout.sheet_recycler_view,null);
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        bottomSheet = new BottomSheet.Builder(this).setCustomView(view).build();
    }
    /**
     * A choice here updates only combo and its label. The times and price already shown stay as
     * they are until the next time pick or insurance change reads combo.
     */
    private void initComboSheet(){
        View gView = LayoutInflater.from(this).inflate(R.layout.sheet_combo,null);
        TextView first = (TextView) gView.findViewById(R.id.first);
        TextView second = (TextView) gView.findViewById(R.id.second);
        first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                combo = 0;
                txtCombo.setText("(套餐一)\n(4小时/50公里)");
                comboSheet.dismiss();
            }
        });
        second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                combo = 1;
                txtCombo.setText("(套餐二)\n(8小时/100公里)");
                comboSheet.dismiss();
            }
        });
        comboSheet = new BottomSheet.Builder(this).setTitle("选择套餐").setCustomView(gView).build();
    }
    /**
     * Each option writes its label into txtOil, and that text is what later price and cart
     * requests carry.
     */
    private void initOilSheet(){
        View gView = LayoutInflater.from(this).inflate(R.layout.sheet_oiloption,null);
        TextView manyou = (TextView) gView.findViewById(R.id.manyou);
        TextView jisuan = (TextView) gView.findViewById(R.id.jisuan);
        manyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oilSheet.dismiss();
                txtOil.setText("满油租满油还");
            }
        });
        jisuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oilSheet.dismiss();
                txtOil.setText("计算油费");
            }
        });
        oilSheet = new BottomSheet.Builder(this).setTitle("油费选择").setCustomView(gView).build();
    }
    @Override
    protected AddCartMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected AddCartPresenter obtainPresenter() {
        // Also stored in mPresenter, which the rest of the activity calls directly.
        mPresenter = new AddCartPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        // Clearing first makes each opening show only the clicked row's options. Any other view id
        // leaves the list empty but still shows the sheet.
        sheetItems.clear();
        switch (v.getId()){
            case R.id.rl_address:
                for (int i = 0; i < addressList.size(); i++) {
                    SheetItem item = new SheetItem();
                    item.setId(addressList.get(i).getId());
                    item.setDes(addressList.get(i).getName()+" "+addressList.get(i).getAddress());
                    sheetItems.add(item);
                }
                adapter.notifyDataSetChanged();
                status = 1;
                bottomSheet.getBuilder().setTitle("选择地址").build();
                break;
            case R.id.rl_insurance:
                for (int i = 0; i < insuranceList.size(); i++) {
                    SheetItem item = new SheetItem();
                    item.setId(insuranceList.get(i).getId());
                    // Label is the description followed by the price and the currency word; the
                    // same text is shown in txtInsurance when the item is picked.
                    item.setDes(insuranceList.get(i).getDes()+insuranceList.get(i).getPrice()+"元");
                    sheetItems.add(item);
                }
                adapter.notifyDataSetChanged();
                status = 2;
                bottomSheet.getBuilder().setTitle("选择保险").build();
                break;
            case R.id.txt_activity:
                for (int i = 0; i < couponList.size(); i++) {
                    SheetItem item = new SheetItem();
                    item.setId(couponList.get(i).getId());
                    // Coupon label built from the threshold (beyond) and the discount (money).
                    item.setDes("满"+couponList.get(i).getBeyond()+"减"+couponList.get(i).getMoney());
                    sheetItems.add(item);
                }
                adapter.notifyDataSetChanged();
                status = 3;
                bottomSheet.getBuilder().setTitle("选择活动").build();
                break;
        }
        bottomSheet.show();
    }

    @Override
    public void initInsurance(List<Insurance> insurances) {
        insuranceList.clear();
        insuranceList.addAll(insurances);
        Insurance insurance = new Insurance();
        insurance.setId(0);
        insurance.setDes("不参加");
        insurance.setPrice(0.00);
        insuranceList.add(insurance);
        txtInsurance.setText(insuranceList.get(0).getDes()+insuranceList.get(0).getPrice()+"元");
        insuranceId = insuranceList.get(0).getId();
        mPresenter.computePrice(carId,mStartTime,mEndTime,mCarIndex.getBusinessId(),addressId,insuranceId,String.valueOf(txtOil.getText()),combo);
    }

    @Override
    public void setAddress(Address address) {
        txtAddress.setText(address.getName()+"-"+address.getAddress());
        addressId = address.getId();
    }

    @Override
    public void initAddressList(List<Address> addresses) {
        addressList.clear();
        addressList.addAll(addresses);
        Address address = new Address();
        address.setId(-1);
        address.setName("添加地址");
        address.setAddress("");
        addressList.add(address);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including right after initViews, so the list is
        // requested twice at startup.
        mPresenter.getAddressList();
    }

    @Override
    public void addCartSuccess(Cart cart) {
        CommonUtil.showToastTip("添加成功");
        // Swaps the cart icon, then scales it on both axes together from 0.6 to 1.0 over 300 ms.
        imgCart.setImageResource(R.mipmap.ic_cart_s);
        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(imgCart,"scaleX",0.6f,1.0f);
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(imgCart,"scaleY",0.6f,1.0f);
        scaleAnimatorX.setInterpolator(new AccelerateInterpolator());
        scaleAnimatorY.setInterpolator(new AccelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleAnimatorX).with(scaleAnimatorY);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    @Override
    public void onComputePrice(ComputePrice price) {
        txtMoney.setText("¥ "+price.getTotalPrice());
    }

    @Subscribe
    public void select(SheetItem item){
        switch (status){
            case 1:
                // The id -1 entry opens the address editor with "status" false and leaves
                // addressId unchanged.
                if (item.getId()==-1){
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("status",false);
                    Intent intent = new Intent(this, EditAddressActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    txtAddress.setText(item.getDes());
                    addressId = item.getId();
                }
                break;
            case 2:
                txtInsurance.setText(item.getDes());
                insuranceId = item.getId();
                mPresenter.computePrice(carId,mStartTime,mEndTime,mCarIndex.getBusinessId(),addressId,insuranceId,String.valueOf(txtOil.getText()),combo);
                break;
            case 3:
                txtActivity.setText(item.getDes());
                couponId = item.getId();
                break;
        }
        bottomSheet.dismiss();
    }
    private void showHireDateSelector() {
        // Built once with today as the initial date and the car cover as the blurred background.
        if (null == mHireDateSelector) {
            final Calendar now = Calendar.getInstance();
            mHireDateSelector = HireDateSelector.newInstance(
                    this,
                    now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH)
            );
            if (!TextUtils.isEmpty(imageCoverUrl)) {
                mHireDateSelector.setBlurUrl(imageCoverUrl);
            }
            mHireDateSelector.setVersion(HireDateSelector.Version.VERSION_1);

            // Two passes: the first counts entries with available == 1 to size the array, and the
            // second fills it. For example, five entries of which three are available give three
            // selectable days, in list order.
            int count = 0;
            for (int j = 0; j < statusList.size(); j++) {
                if (statusList.get(j).getAvailable() == 1){
                    count++;
                }
            }
            final Calendar[] days = new Calendar[count];
            int rightCount = 0;
            for (int i = 0; i < statusList.size(); i++) {
                if (statusList.get(i).getAvailable() == 1) {
                    Calendar day = Calendar.getInstance();
                    day.setTimeInMillis(statusList.get(i).getDate());
                    Log.d("yonggeche ", "setSelectableDaysPosition" + rightCount);
                    days[rightCount] = day;
                    rightCount++;
                }
            }
            mHireDateSelector.setSelectableDays(days);
            mHireDateSelector.setBookStatusList(statusList,1);
        }

        // The title follows mSelectType on every opening, even though the dialog itself is reused.
        switch (mSelectType) {
            case 0:
                mHireDateSelector.setTitle("设置取车时间");
                break;
            case 1:
                mHireDateSelector.setTitle("设置还车时间");
                break;
        }

        mHireDateSelector.show(getFragmentManager(), "HireDateSelector");
    }

    /**
     * Opens the time picker after a date pick, bounding the picked time by the chosen day's
     * booking status.
     */
    private void showHireTimeSelector() {
        // Built once as a 24-hour picker without seconds, starting at the time of first creation.
        // Cancelling only logs.
        if (null == mHireTimeSelector) {
            final Calendar now = Calendar.getInstance();
            mHireTimeSelector = TimePickerDialog.newInstance(
                    this,
                    now.get(Calendar.HOUR_OF_DAY),
                    now.get(Calendar.MINUTE),
                    true
            );
            mHireTimeSelector.enableSeconds(false);
            mHireTimeSelector.setVersion(TimePickerDialog.Version.VERSION_1);
            mHireTimeSelector.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    Log.d("TimePicker", "Dialog was cancelled");
                }
            });
        }
        // A new limiter on each call, so bounds from an earlier pick never carry over. If no
        // status entry falls on the chosen day, the limiter keeps its defaults.
        final DefaultTimepointLimiter limiter = new DefaultTimepointLimiter();
        Calendar selectDate = Calendar.getInstance();
        switch (mSelectType) {
            case 0:
                mHireTimeSelector.setTitle("设置取车时间");
                // Only year, month and day of selectDate are compared below, so the current time
                // of day it keeps does not matter.
                selectDate.set(mStartYear,mStartMonth,mStartDay);
                // Uses the first status entry whose valid start time falls on the chosen day, then
                // leaves the loop.
                for (int i = 0; i < statusList.size(); i++) {
                    Calendar currentDate = Calendar.getInstance();
                    currentDate.setTimeInMillis(statusList.get(i).getValidStarttime());
                    if (selectDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR)&&
                            selectDate.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH)&&
                            selectDate.get(Calendar.DAY_OF_MONTH) == currentDate.get(Calendar.DAY_OF_MONTH)){
                        Timepoint tpStart = null;
                        // On today the lower bound is now plus one minute, e.g. 14:30 gives 14:31;
                        // on another day it is the entry's valid start time plus one minute. The
                        // upper bound is always 23:59.
                        if (Calendar.getInstance().get(Calendar.YEAR) == selectDate.get(Calendar.YEAR)&&
                                Calendar.getInstance().get(Calendar.MONTH) == selectDate.get(Calendar.MONTH)&&
                                Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == selectDate.get(Calendar.DAY_OF_MONTH)){
                            tpStart = new Timepoint(Calendar.getInstance().get(Calendar.HOUR_OF_DAY),Calendar.getInstance().get(Calendar.MINUTE));
                            tpStart.add(Timepoint.TYPE.MINUTE,1);
                        }else {
                            tpStart = new Timepoint(currentDate.get(Calendar.HOUR_OF_DAY),currentDate.get(Calendar.MINUTE));
                            tpStart.add(Timepoint.TYPE.MINUTE,1);
                        }
                        Timepoint tpEnd = new Timepoint(23,59);
                        limiter.setMaxTime(tpEnd);
                        limiter.setMinTime(tpStart);
                        break;
                    }
                }
                break;
            case 1:
                mHireTimeSelector.setTitle("设置还车时间");
                selectDate.set(mEndYear,mEndMonth,mEndDay);
                for (int i = 0; i < statusList.size(); i++) {
                    Calendar currentDate = Calendar.getInstance();
                    currentDate.setTimeInMillis(statusList.get(i).getValidStarttime());
                    if (selectDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR)&&
                            selectDate.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH)&&
                            selectDate.get(Calendar.DAY_OF_MONTH) == currentDate.get(Calendar.DAY_OF_MONTH)){
                        Timepoint tpStart = null;
                        // For returns the lower bound is the reference hour minus the package
                        // length. Today at 14:30 with the first package gives 10:30, with no extra
                        // minute.
                        if (Calendar.getInstance().get(Calendar.YEAR) == selectDate.get(Calendar.YEAR)&&
                                Calendar.getInstance().get(Calendar.MONTH) == selectDate.get(Calendar.MONTH)&&
                                Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == selectDate.get(Calendar.DAY_OF_MONTH)){
                            switch (combo){
                                case 0:
                                    tpStart = new Timepoint(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)-4,Calendar.getInstance().get(Calendar.MINUTE));
                                    break;
                                case 1:
                                    tpStart = new Timepoint(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)-8,Calendar.getInstance().get(Calendar.MINUTE));
                                    break;
                            }
                        }else {
                            // On another day one minute is added. A valid start of 10:00 gives
                            // 06:01 for the first package and 02:01 for the second.
                            switch (combo){
                                case 0:
                                    tpStart = new Timepoint(currentDate.get(Calendar.HOUR_OF_DAY)-4,currentDate.get(Calendar.MINUTE));
                                    tpStart.add(Timepoint.TYPE.MINUTE,1);
                                    break;
                                case 1:
                                    tpStart = new Timepoint(currentDate.get(Calendar.HOUR_OF_DAY)-8,currentDate.get(Calendar.MINUTE));
                                    tpStart.add(Timepoint.TYPE.MINUTE,1);
                                    break;
                            }
                        }
                        Timepoint tpEnd = new Timepoint(23,59);
                        limiter.setMaxTime(tpEnd);
                        limiter.setMinTime(tpStart);
                        break;
                    }
                }
                break;
        }
        // Applies the bounds found above, or the defaults when no entry matched, before showing
        // the picker.
        mHireTimeSelector.setTimepointLimiter(limiter);
        mHireTimeSelector.show(getFragmentManager(), "HireTimeSelector");
    }

    @Override
    public void onDateSet(HireDateSelector view, int year, int monthOfYear, int dayOfMonth) {
        // Stores the date for the side being edited. It then closes the date dialog and opens the
        // time dialog, so every date pick is followed by a time pick on the same side.
        switch (mSelectType){
            case 0:
                mStartYear = year;
                mStartMonth = monthOfYear;
                mStartDay = dayOfMonth;
                break;
            case 1:
                mEndYear = year;
                mEndMonth = monthOfYear;
                mEndDay = dayOfMonth;
                break;
        }
        view.dismiss();
        showHireTimeSelector();
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Calendar.set below replaces only year through minute, so the stored times keep the
        // current seconds and milliseconds.
        Calendar calendar = Calendar.getInstance();
        switch (mSelectType){
            case 0:
                mStartHour = hourOfDay;
                mStartMinute = minute;
                // Switches to the return side after a pickup pick.
                mSelectType = 1;
                calendar.set(mStartYear, mStartMonth, mStartDay, mStartHour, mStartMinute);
                mStartTime = calendar.getTimeInMillis();
                txtDateStart.setText(DateFormatter.getMonthandDay(mStartTime));
                txtTimeStart.setText(DateFormatter.getWeekandTime(mStartTime));
                Log.d("yonggeche ", " select time " + calendar.getTime());
                //拼装结束时间
                switch (combo){
                    case 0:
                        // 4*60*60*1000 is 14,400,000 ms, so a 09:00 pickup gives a 13:00 return,
                        // and a 22:00 pickup crosses into the next day. Only mEndTime changes; the
                        // mEnd date fields keep their last pick.
                        mEndTime = mStartTime+4*60*60*1000;
                        break;
                    case 1:
                        mEndTime = mStartTime+8*60*60*1000;
                        break;
                }
                txtDateEnd.setText(DateFormatter.getMonthandDay(mEndTime));
                txtTimeEnd.setText(DateFormatter.getWeekandTime(mEndTime));
                // New price for the new pickup and derived return.
                mPresenter.computePrice(carId,mStartTime,mEndTime,mCarIndex.getBusinessId(),addressId,insuranceId,String.valueOf(txtOil.getText()),combo);
                break;
            case 1:
                mEndHour = hourOfDay;
                mEndMinute = minute;
                // Switches back to the pickup side. The check below compares against the mStart
                // fields from the last pickup pick, not against a start derived from an earlier
                // return pick.
                mSelectType = 0;
                // Rejects a return before pickup by comparing year, then month within the same
                // year, day within the same month, hour within the same day, and minute within the
                // same hour. A rejected pick leaves the stored times and labels unchanged.
                if (mEndYear<mStartYear||(mEndYear==mStartYear&&mEndMonth<mStartMonth)){
                    showTipMessage("还车时间需要大于取车时间");
                    return;
                }else if (mEndDay<mStartDay&&mEndMonth==mStartMonth&&mEndYear==mStartYear){
                    showTipMessage("还车时间需要大于取车时间");
                    return;
                }else if (mEndHour<mStartHour&&mEndDay==mStartDay&&mEndMonth==mStartMonth&&mEndYear==mStartYear){
                    showTipMessage("还车时间需要大于取车时间");
                    return;
                }else if (mEndMinute<mStartMinute&&mEndHour==mStartHour&&mEndDay==mStartDay&&mEndMonth==mStartMonth&&mEndYear==mStartYear){
                    showTipMessage("还车时间需要大于取车时间");
                    return;
                }
                // Builds the return time from the picked fields, then derives the pickup time
                // backwards from it.
                calendar.set(mEndYear, mEndMonth, mEndDay, mEndHour, mEndMinute);
                mEndTime = calendar.getTimeInMillis();
                //拼装起始时间
                switch (combo){
                    case 0:
                        // For example, an 18:00 return with the second package gives a 10:00
                        // pickup. The mStart date fields are not updated, only mStartTime.
                        mStartTime = mEndTime-4*60*60*1000;
                        break;
                    case 1:
                        mStartTime = mEndTime-8*60*60*1000;
                        break;
                }

                // Both ends are relabelled, since the pickup time was just derived.
                txtDateStart.setText(DateFormatter.getMonthandDay(mStartTime));
                txtTimeStart.setText(DateFormatter.getWeekandTime(mStartTime));
                txtDateEnd.setText(DateFormatter.getMonthandDay(mEndTime));
                txtTimeEnd.setText(DateFormatter.getWeekandTime(mEndTime));
                Log.d("yonggeche ", " select time " + calendar.getTime());
                mPresenter.computePrice(carId,mStartTime,mEndTime,mCarIndex.getBusinessId(),addressId,insuranceId,String.valueOf(txtOil.getText()),combo);
                break;
        }
        // The picker is closed on accepted picks only; a rejected return pick leaves the method
        // early with the dialog left as it is.
        view.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so select stops receiving events once the
        // screen is gone.
        AppService.getBus().unregister(this);
    }
}
