/*
 * Runs the order-confirmation screen for one rental car. It shows the car passed in the launching
 * Intent and lets the user pick pick-up and return date and time, the oil option, insurance, a
 * coupon and the delivery mode and address, keeping a running total as they go. Requests go out
 * through PlaceOrderPresenter and come back through the PlaceOrderMvpView callbacks, each of which
 * updates the shared price fields and rewrites the total. Address, insurance and coupon choices
 * share one bottom sheet and item list, and the status field tells the event-bus callback select
 * which of them the chosen item belongs to. Payment runs from submit through placeOrder, payOrder,
 * the pay-type sheet and the presenter's pay call to pay, which branches by pay type.
 */
package top.sydedor.yonggeche.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.jungly.gridpasswordview.GridPasswordView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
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
import top.sydedor.model.gen.pojo.Compute;
import top.sydedor.model.gen.pojo.Coupon;
import top.sydedor.model.gen.pojo.Insurance;
import top.sydedor.model.gen.pojo.PayBean;
import top.sydedor.model.gen.pojo.SheetItem;
import top.sydedor.model.gen.pojo.SimpleOrder;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.util.CommonUtil;
import top.sydedor.util.DateFormatter;
import top.sydedor.widget.BottomSheet;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.model.pojo.PayResult;
import top.sydedor.yonggeche.ui.adapter.TextItemAdapter;
import top.sydedor.yonggeche.ui.mvpview.PlaceOrderMvpView;
import top.sydedor.yonggeche.ui.presenter.PlaceOrderPresenter;
import top.sydedor.yonggeche.ui.widget.HireDateSelector;
import top.sydedor.yonggeche.util.Md5;

public class PlaceOrderActivity extends BaseActivity<PlaceOrderMvpView, PlaceOrderPresenter>
        implements PlaceOrderMvpView, HireDateSelector.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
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
    @BindView(R.id.txt_activity)
    TextView txtActivity;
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
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_insurance)
    TextView txtInsurance;
    @BindView(R.id.rl_oil)
    RelativeLayout rlOil;
    @BindView(R.id.txt_oil)
    TextView txtOil;
    @BindView(R.id.rl_insurance)
    RelativeLayout rlInsurance;
    @BindView(R.id.rl_activity)
    RelativeLayout rlActivity;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    @BindView(R.id.img_send)
    ImageView imgSend;
    @BindView(R.id.ll_send)
    LinearLayout llSend;
    @BindView(R.id.img_self)
    ImageView imgSelf;
    @BindView(R.id.ll_self)
    LinearLayout llSelf;
    @BindView(R.id.img_check)
    ImageView imgCheck;
    @BindView(R.id.txt_my_address)
    TextView txtMyAddress;
    /**
     * Sheet with the two oil options; each option writes its label into txtOil, and that label
     * text is what placeOrder submits.
     */
    BottomSheet oilSheet;
    /**
     * Pay-type sheet, shown by payOrder once an order id exists and dismissed before any payment
     * request is sent.
     */
    private BottomSheet paySheet;
    /**
     * Single sheet reused for addresses, insurance and coupons; its RecyclerView is bound to
     * adapter, which renders sheetItems, so refilling sheetItems changes what the sheet lists.
     */
    private BottomSheet bottomSheet;

    /**
     * First comma-separated entry of the car's image string, used as the blurred background of the
     * date selector when it is not empty.
     */
    private String imageCoverUrl;
    private HireDateSelector mHireDateSelector;
    private TimePickerDialog mHireTimeSelector;
    private CarOrderIndex mCarIndex;
    /**
     * Per-day booking data from the Intent; entries with available == 1 become the selectable
     * days, and each entry's valid start time sets the earliest time that can be picked on its
     * day.
     */
    private List<BookStatus> statusList;
    private int carId = 0;
    private int orderId;
    /**
     * Backing list of the shared bottom sheet's adapter; onClick clears it and refills it from
     * addressList, insuranceList or couponList.
     */
    private List<SheetItem> sheetItems = new ArrayList<>();
    /**
     * Server addresses plus a trailing entry with id -1 that opens the add-address screen when
     * chosen.
     */
    private List<Address> addressList = new ArrayList<>();
    private List<Insurance> insuranceList = new ArrayList<>();
    /**
     * Only coupons whose threshold is at or below moneyBeyond; rebuilt by initCoupons on every
     * coupon response.
     */
    private List<Coupon> couponList = new ArrayList<>();

    /**
     * Ids sent with the order. A value of 0 means nothing chosen: the submit check refuses
     * addressId 0 for delivery, and couponId is reset to 0 when no coupon qualifies.
     */
    private int insuranceId, couponId, addressId = 0;
    /**
     * Which list filled the shared sheet: 1 addresses, 2 insurance, 3 coupons. select reads it to
     * route the chosen item.
     */
    private int status = 0;
    /**
     * Last computed total, used as the threshold when filtering coupons; it stays 0 until the
     * first price result arrives.
     */
    private double moneyBeyond;
    /**
     * The three parts of the displayed total, which every update computes as computeMoney +
     * insuranceMoney - couponMoney. For example a total of 300, insurance of 50 and a coupon of 20
     * gives "¥ 330.0".
     */
    private double computeMoney = 0;
    private double insuranceMoney = 0;
    private double couponMoney = 0;
    /**
     * 0 while the pick-up time is being set, 1 for the return time; the date and time callbacks
     * store into the matching fields and onTimeSet flips it after each time is set.
     */
    private int mSelectType;
    private int businessId;
    /**
     * Date and time parts from the pickers; months are 0-based as delivered by the date picker and
     * passed on unchanged to Calendar.set.
     */
    private int mStartDay, mStartMonth, mStartYear, mEndDay, mEndMonth, mEndYear, mStartHour, mStartMinute,
            mEndHour, mEndMinute;
    /**
     * Pick-up and return instants in epoch milliseconds; 0 means not yet set, which the submit
     * check rejects.
     */
    private long mStartTime, mEndTime;
    /**
     * True when the self option is chosen, which hides the address row and submits address id 0;
     * false after the send option, which makes an address mandatory.
     */
    private boolean isMenDianZiTi = true;

    private IWXAPI msgApi = null;

    private TextItemAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_place_order;
    }

    /**
     * Registers for bus events, then fills the header from the Intent's "car" and "book_status"
     * extras, which must both be present. It starts the price, coupon, insurance and address
     * requests and wires every row's click handling. The three sheets are built after adapter
     * exists because initSheet binds it.
     */
    @Override
    protected void initViews() {
        // Paired with the unregister in onDestroy; without it select never receives the sheet's
        // chosen item.
        AppService.getBus().register(this);
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txtTitle.setText("确认订单");
        mCarIndex = getIntent().getExtras().getParcelable("car");
        statusList = getIntent().getExtras().getParcelableArrayList("book_status");
        carId = mCarIndex.getId();
        imageCoverUrl = mCarIndex.getImg().split(",")[0];
        txtName.setText(mCarIndex.getName());
        txtAttr.setText(mCarIndex.getAttr());
        Glide.with(this).load(mCarIndex.getImg()).dontAnimate().centerCrop().into(img);
        // Preset times are used only when positive, so a zero start or end leaves mStartTime or
        // mEndTime at 0 and the user must pick them.
        if (mCarIndex.getStarttime() > 0) {
            txtDateStart.setText(DateFormatter.getMonthandDay(mCarIndex.getStarttime()));
            txtTimeStart.setText(DateFormatter.getWeekandTime(mCarIndex.getStarttime()));
            mStartTime = mCarIndex.getStarttime();
        }
        if (mCarIndex.getEndtime() > 0) {
            txtDateEnd.setText(DateFormatter.getMonthandDay(mCarIndex.getEndtime()));
            txtTimeEnd.setText(DateFormatter.getWeekandTime(mCarIndex.getEndtime()));
            mEndTime = mCarIndex.getEndtime();
        }
        // The send option is offered only for cars that support it; otherwise the self option
        // stays in effect.
        if (!mCarIndex.isSendCar()) {
            llSend.setVisibility(View.GONE);
        } else {
            llSend.setVisibility(View.VISIBLE);
        }
        businessId = mCarIndex.getBusinessId();
        // Priced with the car's preset times even when they are 0; onTimeSet reprices after each
        // pick.
        mPresenter.computePrice(carId, mCarIndex.getStarttime(), mCarIndex.getEndtime());
        mPresenter.getCoupons(mCarIndex.getBusinessId());
        mPresenter.getInsurance();
        mPresenter.getDefaultAddress();
        mPresenter.getAddressList();
        adapter = new TextItemAdapter(this, sheetItems);
        rlAddress.setOnClickListener(this);
        rlInsurance.setOnClickListener(this);
        rlActivity.setOnClickListener(this);
        rlStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start row opens the date picker in pick-up mode; after that time is set
                // onTimeSet switches to return mode and opens the date picker again if no return
                // time exists.
                mSelectType = 0;
                showHireDateSelector();
            }
        });
        rlEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectType = 1;
                showHireDateSelector();
            }
        });
        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and only the first failure is shown. For example, start
                // 10:00 and end 10:00 on the same day passes the first check and fails the second,
                // so the order is not placed.
                if (mStartTime == 0 || mEndTime == 0) {
                    showTipMessage("未设置时间");
                } else if (mStartTime >= mEndTime) {
                    showTipMessage("还车时间需大于取车时间");
                } else if (!isMenDianZiTi && addressId == 0) {
                    showTipMessage("请选择地址");
                } else {
                    // Address id is forced to 0 for self pickup even if an address was chosen
                    // earlier.
                    mPresenter.placeOrder(businessId, carId, couponId, String.valueOf(txtOil.getText()),
                            insuranceId, isMenDianZiTi ? 0 : addressId, mStartTime, mEndTime);
                }
            }
        });
        initSheet();
        initPaySheet();
        initOilSheet();
        rlOil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oilSheet.show();
            }
        });
        llSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing delivery swaps the check icons and reveals the address row; the submit
                // handler then requires a non-zero addressId.
                imgSend.setImageResource(R.mipmap.ic_check_s);
                imgSelf.setImageResource(R.mipmap.ic_check);
                rlAddress.setVisibility(View.VISIBLE);
                isMenDianZiTi = false;
            }
        });
        llSelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgSend.setImageResource(R.mipmap.ic_check);
                imgSelf.setImageResource(R.mipmap.ic_check_s);
                rlAddress.setVisibility(View.GONE);
                isMenDianZiTi = true;
            }
        });
    }

    /**
     * Builds the reusable list sheet once; onClick only changes its content and title afterwards.
     */
    private void initSheet() {
        View view = LayoutInflater.from(this).inflate(R.layout.sheet_recycler_view, null);
        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        bottomSheet = new BottomSheet.Builder(this).setCustomView(view).build();
    }

    /**
     * Each option closes the sheet and writes a fixed label into txtOil, so the submitted oil
     * value is exactly that label text.
     */
    private void initOilSheet() {
        View gView = LayoutInflater.from(this).inflate(R.layout.sheet_oiloption, null);
        TextView manyou = gView.findViewById(R.id.manyou);
        TextView jisuan = gView.findViewById(R.id.jisuan);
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
        oilSheet = new BottomSheet.Builder(this)
                .setTitle("油费选择")
                .setCustomView(gView)
                .build();
    }

    /**
     * Builds the pay-type sheet. Alipay, balance and WeChat all go through onPayTypeClick, which
     * branches on the clicked view's id, so the last listener set on the balance row is the one
     * that runs.
     */
    private void initPaySheet() {
        View view = LayoutInflater.from(this).inflate(R.layout.sheet_ways_of_payment, null);
        LinearLayout llBalance = view.findViewById(R.id.ll_balance);
        LinearLayout llAlipay = view.findViewById(R.id.ll_alipay);
        LinearLayout llWechat = view.findViewById(R.id.ll_wechat);
        LinearLayout llUnion = view.findViewById(R.id.ll_union);
        llBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        llAlipay.setOnClickListener(onPayTypeClick);
        llBalance.setOnClickListener(onPayTypeClick);
        llWechat.setOnClickListener(onPayTypeClick);
        paySheet = new BottomSheet.Builder(this).setCustomView(view)
                .build();
    }

    @Override
    protected PlaceOrderMvpView obtainMvpView() {
        return this;
    }

    /**
     * Assigns the field as well as returning it, so mPresenter refers to this same presenter
     * afterwards.
     */
    @Override
    protected PlaceOrderPresenter obtainPresenter() {
        mPresenter = new PlaceOrderPresenter();
        return mPresenter;
    }

    /**
     * Handles the address, insurance and activity rows: rebuilds sheetItems from the matching
     * list, records the source in status, retitles the shared sheet and shows it.
     */
    @Override
    public void onClick(View v) {
        sheetItems.clear();
        switch (v.getId()) {
            case R.id.rl_address:
                for (int i = 0; i < addressList.size(); i++) {
                    SheetItem item = new SheetItem();
                    item.setId(addressList.get(i).getId());
                    // Address rows read name and address joined by a space; the trailing id -1
                    // entry shows as "添加地址" followed by a space.
                    item.setDes(addressList.get(i).getName() + " " + addressList.get(i).getAddress());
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
                    item.setDes(insuranceList.get(i).getDes() + insuranceList.get(i).getPrice() + "元");
                    sheetItems.add(item);
                }
                adapter.notifyDataSetChanged();
                status = 2;
                bottomSheet.getBuilder().setTitle("选择保险").build();
                break;
            case R.id.rl_activity:
                for (int i = 0; i < couponList.size(); i++) {
                    SheetItem item = new SheetItem();
                    item.setId(couponList.get(i).getId());
                    // Coupon rows show threshold and discount, e.g. beyond 200 and money 20
                    // becomes "满200减20" (or with decimals, depending on the getter types).
                    item.setDes("满" + couponList.get(i).getBeyond() + "减" + couponList.get(i).getMoney());
                    sheetItems.add(item);
                }
                adapter.notifyDataSetChanged();
                status = 3;
                bottomSheet.getBuilder().setTitle("选择活动").build();
                break;
            default:
                break;
        }
        bottomSheet.show();
    }

    /**
     * Appends a zero-price "不参加" entry after the server's list and preselects index 0. With a
     * non-empty server list the first server insurance is the default; with an empty one the
     * appended option is chosen, giving id 0 and price 0.
     */
    @Override
    public void initInsurance(List<Insurance> insurances) {
        insuranceList.clear();
        insuranceList.addAll(insurances);
        Insurance insurance = new Insurance();
        insurance.setId(0);
        insurance.setDes("不参加");
        insurance.setPrice(0.00);
        insuranceList.add(insurance);
        txtInsurance.setText(insuranceList.get(0).getDes() + "-" + insuranceList.get(0).getPrice() + "元");
        insuranceId = insuranceList.get(0).getId();
        insuranceMoney = insuranceList.get(0).getPrice();
        // Recomputes the total from whatever price and coupon values have arrived so far, since
        // the responses may come in any order.
        double real = computeMoney + insuranceMoney - couponMoney;
        txtMoney.setText("¥ " + real);
    }

    /**
     * Default address response: shows it and makes it the current addressId, which submit uses
     * when delivery is chosen.
     */
    @Override
    public void setAddress(Address address) {
        txtAddress.setText(address.getName() + "-" + address.getAddress());
        addressId = address.getId();
    }

    /**
     * Rebuilt on every response, including the one requested in onResume, so an address added in
     * the edit screen appears on return. The id -1 entry is appended last and select treats it as
     * a request to add an address.
     */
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

    /**
     * Stores the new total both as the price part and as the coupon threshold, then updates the
     * displayed total at once; initCoupons will update it again when the refetched coupons arrive.
     */
    @Override
    public void computeResult(Compute compute) {
        moneyBeyond = compute.getTotal();
        computeMoney = moneyBeyond;
        // The coupons are filtered again against the new price.
        mPresenter.getCoupons(businessId);
        double real = computeMoney + insuranceMoney - couponMoney;
        txtMoney.setText("¥ " + real);
    }

    /**
     * Keeps coupons whose threshold does not exceed moneyBeyond and preselects the first kept one.
     * For example, with a total of 300 and thresholds 200 and 500, only the 200 coupon stays. If
     * the coupon response arrives while moneyBeyond is still 0, only coupons with threshold 0 or
     * less pass until computeResult asks again.
     */
    @Override
    public void initCoupons(List<Coupon> coupons) {
        couponList.clear();
        for (int i = 0; i < coupons.size(); i++) {
            if (coupons.get(i).getBeyond() <= moneyBeyond) {
                couponList.add(coupons.get(i));
            }
        }
        if (couponList.size() > 0) {
            txtActivity.setText("满" + couponList.get(0).getBeyond() + "减" + couponList.get(0).getMoney());
            couponId = couponList.get(0).getId();
            rlActivity.setEnabled(true);
            couponMoney = couponList.get(0).getMoney();
        } else {
            couponId = 0;
            txtActivity.setText("暂无优惠券可用");
            rlActivity.setEnabled(false);
            couponMoney = 0;
        }
        double real = computeMoney + insuranceMoney - couponMoney;
        txtMoney.setText("¥ " + real);
    }

    /**
     * The order now exists on the server; its id is kept for the pay calls made from
     * onPayTypeClick.
     */
    @Override
    public void payOrder(SimpleOrder order) {
        paySheet.show();
        orderId = order.getOrderId();
    }

    /**
     * Result of the presenter's pay call, branched by the same type codes onPayTypeClick sends: 0
     * balance, 1 Alipay, 2 WeChat.
     */
    @Override
    public void pay(final PayBean pay) {
        paySheet.dismiss();
        switch (pay.getPayType()) {
            // The balance response alone is treated as success here: it clears back to the main
            // screen and opens the order list.
            case 0:
                Bundle bundle = new Bundle();
                showTipMessage("支付成功");
                GenApplication.clearToMain();
                CommonUtil.startActivity(PlaceOrderActivity.this, txtSubmit, OrderActivity.class, bundle);
                break;
            case 1:
                // PayTask.pay blocks until the Alipay flow finishes, so it runs on a new thread
                // and its result string is posted to mHandler on the main thread.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipayTask = new PayTask(PlaceOrderActivity.this);
                        String result = alipayTask.pay(pay.getPayToken(), true);
                        Message msg = new Message();
                        // 支付宝支付结果消息
                        msg.what = 46;
                        msg.obj = result;
                        PlaceOrderActivity.this.mHandler.sendMessage(msg);
                    }
                };
                //异步处理支付宝逻辑
                Thread payThread = new Thread(payRunnable);
                payThread.start();
                break;
            case 2:
                // Hands the pay token to the WeChat API registered in initViews; any result
                // reaches the app outside this class.
                CommonUtil.doWxPay(msgApi, pay.getPayToken());
                break;
            default:
                break;
        }
    }

    /**
     * Reloads addresses on each return to the screen so one added through the id -1 entry is
     * listed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getAddressList();
    }

    /**
     * Called by the event bus with the item chosen in the shared sheet; status decides whether it
     * sets the address, the insurance or the coupon, and the sheet is closed in every case.
     */
    @Subscribe
    public void select(SheetItem item) {
        switch (status) {
            case 1:
                // The id -1 entry opens EditAddressActivity with status false instead of being
                // selected; addressId keeps its previous value.
                if (item.getId() == -1) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("status", false);
                    Intent intent = new Intent(PlaceOrderActivity.this, EditAddressActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    txtAddress.setText(item.getDes());
                    addressId = item.getId();
                }

                break;
            case 2:
                txtInsurance.setText(item.getDes());
                insuranceId = item.getId();
                // The price is looked up by id because a SheetItem carries only id and text. The
                // loop does not stop early, so with duplicate ids the last match wins.
                for (int i = 0; i < insuranceList.size(); i++) {
                    if (insuranceList.get(i).getId() == item.getId()) {
                        insuranceMoney = insuranceList.get(i).getPrice();
                    }
                }
                double real = computeMoney + insuranceMoney - couponMoney;
                txtMoney.setText("¥ " + real);
                break;
            case 3:
                txtActivity.setText(item.getDes());
                couponId = item.getId();
                for (int i = 0; i < couponList.size(); i++) {
                    if (couponList.get(i).getId() == item.getId()) {
                        couponMoney = couponList.get(i).getMoney();
                    }
                }
                double reall = computeMoney + insuranceMoney - couponMoney;
                txtMoney.setText("¥ " + reall);
                break;
        }
        bottomSheet.dismiss();
    }

    /**
     * Shared handler for the pay-type rows. It closes the sheet, then either asks the presenter to
     * pay with the stored orderId or, for balance, first gets a payment password.
     */
    private View.OnClickListener onPayTypeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //选择支付方式时的事件
            paySheet.dismiss();
            switch (v.getId()) {
                case R.id.ll_alipay:
                    mPresenter.pay(orderId, 1, null);
                    break;
                case R.id.ll_balance:
                    // Balance needs a payment password; without one the user is sent to
                    // PayPwdActivity and no payment is requested.
                    if (!GenApplication.isPwdSet) {
                        showTipMessage("您还未设置支付密码");
                        CommonUtil.startActivity(PlaceOrderActivity.this, v, PayPwdActivity.class, null);
                    } else {
                        View dv = LayoutInflater.from(PlaceOrderActivity.this).inflate(R.layout.dialog_paypassword, null);
                        // Not cancelable, so the dialog closes only through cancel, confirm or
                        // finishing the password input.
                        final AlertDialog dialog = new AlertDialog.Builder(PlaceOrderActivity.this)
                                .setView(dv)
                                .setCancelable(false)
                                .create();
                        final GridPasswordView edit = (GridPasswordView) dv.findViewById(R.id.edit);
                        edit.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                            @Override
                            public void onTextChanged(String psw) {

                            }

                            @Override
                            public void onInputFinish(String psw) {
                                // Only the MD5 hash of the password is passed on, and the dialog
                                // closes once the last digit is entered.
                                mPresenter.pay(orderId, 0, Md5.getMD5(psw));
                                dialog.dismiss();
                            }
                        });
                        final TextView confirm = (TextView) dv.findViewById(R.id.confirm);
                        TextView cancel = (TextView) dv.findViewById(R.id.cancel);
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirm sends whatever has been typed so far, even a partial
                                // password, hashed the same way.
                                final String pwd = edit.getPassWord();
                                mPresenter.pay(orderId, 0, Md5.getMD5(pwd));
                                dialog.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                    break;
                case R.id.ll_wechat:
                    mPresenter.pay(orderId, 2, null);
                    break;
            }
        }
    };

    /**
     * 支付宝异步回调消息
     */
    private Handler mHandler = new Handler() {
        // Parses the Alipay result string posted by the pay thread. Success shows a toast and
        // closes the screen, while pending and failure only show a tip and leave the screen open.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 支付宝支付结果消息
                case 46:
                    PayResult payResult = new PayResult((String) msg.obj);
                    String result = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        CommonUtil.showToastTip("支付成功");
                        finish();
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showTipMessage("支付结果确认中");
                        } else {
                            // 其他值判断为支付失败
                            showTipMessage("支付失败");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    //选择取车或还车日期
    private void showHireDateSelector() {
        if (mHireDateSelector == null) {
            Calendar now = Calendar.getInstance();
            mHireDateSelector = HireDateSelector.newInstance(PlaceOrderActivity.this, now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
            if (!TextUtils.isEmpty(imageCoverUrl)) {
                mHireDateSelector.setBlurUrl(imageCoverUrl);
            }
            mHireDateSelector.setVersion(HireDateSelector.Version.VERSION_1);
            // Two passes over statusList: the first counts available days to size the array
            // exactly, the second fills it. For example, five entries with three available give an
            // array of three days in list order.
            int count = 0;
            for (int j = 0; j < statusList.size(); j++) {
                if (statusList.get(j).getAvailable() == 1) {
                    count++;
                }
            }
            Calendar[] days = new Calendar[count];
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
            mHireDateSelector.setBookStatusList(statusList, 0);
        }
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

    //设置时间
    private void showHireTimeSelector() {
        if (mHireTimeSelector == null) {
            final Calendar now = Calendar.getInstance();
            mHireTimeSelector = TimePickerDialog.newInstance(
                    PlaceOrderActivity.this,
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
        // A fresh limiter each time, so bounds from an earlier date do not carry over; if no entry
        // matches the date, no min or max is set.
        DefaultTimepointLimiter limiter = new DefaultTimepointLimiter();
        Timepoint tpStart, tpEnd;
        Calendar selectDate;
        Calendar currentDate;
        switch (mSelectType) {
            case 0:
                mHireTimeSelector.setTitle("设置取车时间");
                selectDate = Calendar.getInstance();
                selectDate.set(mStartYear, mStartMonth, mStartDay);
                for (int i = 0; i < statusList.size(); i++) {
                    currentDate = Calendar.getInstance();
                    currentDate.setTimeInMillis(statusList.get(i).getValidStarttime());
                    if (selectDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) &&
                            selectDate.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH) &&
                            selectDate.get(Calendar.DAY_OF_MONTH) == currentDate.get(Calendar.DAY_OF_MONTH)) {
                        // On today's date the earliest choice is the current minute plus one, e.g.
                        // at 14:05 the minimum is 14:06; on other dates it is the entry's valid
                        // start time plus one minute, e.g. 09:30 gives 09:31.
                        if (Calendar.getInstance().get(Calendar.YEAR) == selectDate.get(Calendar.YEAR) &&
                                Calendar.getInstance().get(Calendar.MONTH) == selectDate.get(Calendar.MONTH) &&
                                Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == selectDate.get(Calendar.DAY_OF_MONTH)) {
                            tpStart = new Timepoint(Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                                    Calendar.getInstance().get(Calendar.MINUTE));
                            tpStart.add(Timepoint.TYPE.MINUTE, 1);
                        } else {
                            tpStart = new Timepoint(currentDate.get(Calendar.HOUR_OF_DAY), currentDate.get(Calendar.MINUTE));
                            tpStart.add(Timepoint.TYPE.MINUTE, 1);
                        }
                        tpEnd = new Timepoint(23, 59);
                        limiter.setMaxTime(tpEnd);
                        limiter.setMinTime(tpStart);
                        // Stops at the first matching entry, so a later entry for the same day is
                        // not considered.
                        break;
                    }
                }
                break;
            case 1:
                mHireTimeSelector.setTitle("设置还车时间");
                selectDate = Calendar.getInstance();
                selectDate.set(mEndYear, mEndMonth, mEndDay);
                for (int i = 0; i < statusList.size(); i++) {
                    currentDate = Calendar.getInstance();
                    currentDate.setTimeInMillis(statusList.get(i).getValidStarttime());
                    if (selectDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) &&
                            selectDate.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH) &&
                            selectDate.get(Calendar.DAY_OF_MONTH) == currentDate.get(Calendar.DAY_OF_MONTH)) {
                        if (Calendar.getInstance().get(Calendar.YEAR) == selectDate.get(Calendar.YEAR) &&
                                Calendar.getInstance().get(Calendar.MONTH) == selectDate.get(Calendar.MONTH) &&
                                Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == selectDate.get(Calendar.DAY_OF_MONTH)) {
                            tpStart = new Timepoint(Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                                    Calendar.getInstance().get(Calendar.MINUTE));
                            tpStart.add(Timepoint.TYPE.MINUTE, 1);
                        } else {
                            tpStart = new Timepoint(currentDate.get(Calendar.HOUR_OF_DAY), currentDate.get(Calendar.MINUTE));
                            tpStart.add(Timepoint.TYPE.MINUTE, 1);
                        }
                        tpEnd = new Timepoint(23, 59);
                        limiter.setMaxTime(tpEnd);
                        limiter.setMinTime(tpStart);
                        break;
                    }
                }
                break;
        }

        mHireTimeSelector.setTimepointLimiter(limiter);
        mHireTimeSelector.show(getFragmentManager(), "HireTimeSelector");
    }

    //日期的回调
    @Override
    public void onDateSet(HireDateSelector view, int year, int monthOfYear, int dayOfMonth) {
        switch (mSelectType) {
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

    //时间的回调
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        switch (mSelectType) {
            case 0:
                mStartHour = hourOfDay;
                mStartMinute = minute;
                mSelectType = 1;
                // set only replaces year, month, day, hour and minute, so the current seconds and
                // milliseconds are cleared above: whole days stay whole days in the price. Month
                // is 0-based, as passed from onDateSet.
                calendar.set(mStartYear, mStartMonth, mStartDay, mStartHour, mStartMinute);
                mStartTime = calendar.getTimeInMillis();
                txtDateStart.setText(DateFormatter.getMonthandDay(mStartTime));
                txtTimeStart.setText(DateFormatter.getWeekandTime(mStartTime));
                Log.d("yonggeche ", " select time " + calendar.getTime());
                // After the first pick-up time is set the return date picker opens at once; if a
                // return time already exists the user changes it separately.
                if (mEndTime == 0) {
                    showHireDateSelector();
                }
                break;
            case 1:
                mEndHour = hourOfDay;
                mEndMinute = minute;
                mSelectType = 0;
                calendar.set(mEndYear, mEndMonth, mEndDay, mEndHour, mEndMinute);
                // A return time before pick-up is rejected before mEndTime changes, and the early
                // return skips both the repricing and the dismiss. Equal times pass here but are
                // rejected on submit.
                if (calendar.getTimeInMillis() < mStartTime) {
                    showTipMessage("还车时间需要大于取车时间");
                    return;
                }
                mEndTime = calendar.getTimeInMillis();
                txtDateEnd.setText(DateFormatter.getMonthandDay(mEndTime));
                txtTimeEnd.setText(DateFormatter.getWeekandTime(mEndTime));
                Log.d("yonggeche ", " select time " + calendar.getTime());
                break;
        }
        // Runs after either a pick-up or a valid return pick. With only one end set, the other is
        // sent as 0.
        mPresenter.computePrice(carId, mStartTime, mEndTime);
        view.dismiss();
    }

    /**
     * Closes the sheets this screen built and unregisters from the bus paired with initViews, so
     * select is not called on a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
        if (paySheet != null) {
            paySheet.dismiss();
        }
        AppService.getBus().unregister(this);

    }
}
