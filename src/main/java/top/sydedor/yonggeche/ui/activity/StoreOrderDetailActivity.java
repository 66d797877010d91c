/*
 * Shows one rental sub-order from the store's side and lets the store act on it. initViews reads
 * the sub-order id from the launching intent and asks the presenter for the order. initDetail
 * takes the returned OrderSubIndex and fills the car, time, price, address and contact views. From
 * the order's status it picks the status text, its colour, which controls are shown and the value
 * of buttonStatus. A click on the main button turns buttonStatus into the matching presenter call,
 * and refreshPage repeats the load for the same id so the page can follow a status change.
 */
package top.sydedor.yonggeche.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import top.sydedor.model.gen.pojo.Car;
import top.sydedor.model.gen.pojo.OrderSub;
import top.sydedor.model.gen.pojo.OrderSubIndex;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.util.DateFormatter;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.mvpview.StoreOrderDetailMvpView;
import top.sydedor.yonggeche.ui.presenter.StoreOrderDetailPresenter;

@SuppressWarnings("ConstantConditions")
public class StoreOrderDetailActivity extends BaseActivity<StoreOrderDetailMvpView, StoreOrderDetailPresenter> implements StoreOrderDetailMvpView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.txt_attr)
    TextView txtAttr;
    @BindView(R.id.txt_insurance)
    TextView txtInsurance;
    @BindView(R.id.txt_oil)
    TextView txtOil;
    @BindView(R.id.txt_date_start)
    TextView txtDateStart;
    @BindView(R.id.txt_time_start)
    TextView txtTimeStart;
    @BindView(R.id.txt_date_end)
    TextView txtDateEnd;
    @BindView(R.id.txt_time_end)
    TextView txtTimeEnd;
    @BindView(R.id.txt_activity)
    TextView txtActivity;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_my_address)
    TextView txtMyAddress;
    @BindView(R.id.txt_total)
    TextView txtTotal;
    @BindView(R.id.rl_contact)
    RelativeLayout rlContact;
    /**
     * subOrderId is set once in initViews and used by every presenter call; orderId is copied from
     * each loaded order.
     */
    private int subOrderId, orderId;
    private int buttonStatus = 0; //1表示接单,2表示送车,3表示还车
    /**
     * Phone number of the loaded order; the contact row dials it and does nothing while it is null
     * or empty.
     */
    String contact = null;
    @BindView(R.id.txt_contact)
    TextView txtContact;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;

    /**
     * Nothing happens while buttonStatus is still 0, that is, before initDetail has met status 1,
     * status 3 with order type 0, or status 5. Example: a status 5 order sets it to 3, so a click
     * calls returnCar with the sub-order id.
     */
    @Override
    public void onClick(View v) {
        if (buttonStatus != 0) {
            switch (buttonStatus) {
                case 1:
                    mPresenter.acceptOrder(subOrderId, 1);
                    break;
                case 2:
                    mPresenter.getCar(subOrderId);
                    break;
                case 3:
                    mPresenter.returnCar(subOrderId);
                    break;
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_store_order_detail;
    }

    @Override
    protected void initViews() {
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txtTitle.setText("订单详情");
        // The launching intent must carry extras holding an int under order; Bundle.getInt returns
        // 0 when that key is absent.
        subOrderId = getIntent().getExtras().getInt("order");
        // This only sends the request; the page is filled later through initDetail, which a
        // supertype declares.
        mPresenter.getOrderSub(subOrderId);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reuses acceptOrder with 2 as its second argument, where the main button
                // passes 1.
                mPresenter.acceptOrder(subOrderId, 2);
            }
        });
        button.setOnClickListener(this);
        rlContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(contact)) {
                    String phone = "tel:" + contact;
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phone));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected StoreOrderDetailMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected StoreOrderDetailPresenter obtainPresenter() {
        mPresenter = new StoreOrderDetailPresenter();
        return mPresenter;
    }

    @Override
    public void initDetail(OrderSubIndex sub) {
        // Both car and orderSub are dereferenced without checks, so the loaded index must hold
        // both.
        Car car = sub.getCar();
        OrderSub orderSub = sub.getOrderSub();
        int orderType = orderSub.getOrderType();
        orderId = orderSub.getOrderId();
        //保险
        txtInsurance.setText(orderSub.getInsuranceOption());
        //加油
        txtOil.setText(orderSub.getOilOption());
        //时间
        txtDateStart.setText(DateFormatter.getMonthandDay(orderSub.getStarttime()));
        // Start and end times each feed two labels, through two different DateFormatter methods.
        txtTimeStart.setText(DateFormatter.getWeekandTime(orderSub.getStarttime()));
        txtDateEnd.setText(DateFormatter.getMonthandDay(orderSub.getEndtime()));
        txtTimeEnd.setText(DateFormatter.getWeekandTime(orderSub.getEndtime()));
        //优惠
        if (!TextUtils.isEmpty(sub.getCouponInfo())) {
            // Without a coupon the label keeps whatever text it already had.
            txtActivity.setText(sub.getCouponInfo());
        }
        //地址
        // Address id 0 is a pickup at the store: its address is the store's own, not a delivery one.
        txtMyAddress.setText(orderSub.getAddressId() == 0 ? "门店自取" : "送车地址");
        // The address and the contact name are joined with nothing between them.
        txtAddress.setText(orderSub.getAddress() + orderSub.getContactName());
        contact = orderSub.getContact();
        txtContact.setText(orderSub.getContact());
        //CArInfo
        try {
            // Only the first entry of the comma-separated img list is shown, and the try stops a
            // failed image lookup, such as a null img, from halting the rest of the page fill.
            Glide.with(this).load(car.getImg().split(",")[0]).dontAnimate().centerCrop().into(imgCover);
        } catch (Exception e) {
            e.printStackTrace();
        }
        textView.setText(orderSub.getOrderItemName());
        // Example: auto A, capacity 2.0 and turbo T give |A|2.0|T|.
        txtAttr.setText("|" + car.getAuto() + "|" + car.getCapacity() + "|" + car.getTurboBoost() + "|");
        //total
        txtTotal.setText("共1辆车型 合计:¥ " + orderSub.getTotalPrice() + " (含保险¥" + orderSub.getInsuranceMoney() + ")");
        //状态
        switch (orderSub.getStatus()) {
            // Each case sets the label, its background, the main button, the cancel text and the
            // contact row. A status with no case leaves them as the last load or the layout set
            // them.
            case 0:
                txtStatus.setText("等待用户支付");
                button.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the cancel text's space in the layout.
                txtCancel.setVisibility(View.INVISIBLE);
                txtStatus.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                // Before payment the contact row is hidden, so the stored number cannot be dialled
                // yet.
                rlContact.setVisibility(View.GONE);
                break;
            case 1:
                txtStatus.setText("待接收订单");
                txtCancel.setVisibility(View.VISIBLE);
                button.setVisibility(View.VISIBLE);
                button.setText("接收订单");
                // Makes the main button accept the order; this is the only status in which cancel
                // is visible.
                buttonStatus = 1;
                txtStatus.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                rlContact.setVisibility(View.VISIBLE);
                break;
            case 2:
                txtStatus.setText("请给用户送车");
                button.setVisibility(View.GONE);
                txtCancel.setVisibility(View.INVISIBLE);
                txtStatus.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                rlContact.setVisibility(View.VISIBLE);
                break;
            case 3:
                // With order type 0 the store confirms delivery through the main button
                // (buttonStatus 2, which calls getCar); any other type shows the order as in use,
                // with no action.
                if (orderType == 0) {
                    txtStatus.setText("待确认送车");
                    button.setText("确认送车");
                    button.setVisibility(View.VISIBLE);
                    txtCancel.setVisibility(View.INVISIBLE);
                    buttonStatus = 2;
                } else {
                    txtStatus.setText("用户使用中");
                    button.setVisibility(View.GONE);
                    txtCancel.setVisibility(View.INVISIBLE);
                }
                txtStatus.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                rlContact.setVisibility(View.VISIBLE);
                break;
            case 4:
                txtStatus.setText("用户使用中");
                button.setVisibility(View.GONE);
                txtCancel.setVisibility(View.INVISIBLE);
                txtStatus.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                rlContact.setVisibility(View.VISIBLE);
                break;
            case 5:
                txtStatus.setText("待确认还车");
                txtCancel.setVisibility(View.INVISIBLE);
                button.setText("确认还车");
                button.setVisibility(View.VISIBLE);
                buttonStatus = 3;
                txtStatus.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                rlContact.setVisibility(View.VISIBLE);
                break;
            case 6:
                txtStatus.setText("等待用户评论");
                button.setVisibility(View.GONE);
                txtCancel.setVisibility(View.INVISIBLE);
                txtStatus.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                rlContact.setVisibility(View.VISIBLE);
                break;
            case 7:
                txtStatus.setText("已完成");
                button.setVisibility(View.GONE);
                txtCancel.setVisibility(View.INVISIBLE);
                // Finished and cancelled orders use grey_400 instead of colorPrimary.
                txtStatus.setBackgroundColor(getResources().getColor(R.color.grey_400));
                rlContact.setVisibility(View.VISIBLE);
                break;
            case 99:
                txtStatus.setText("已取消");
                button.setVisibility(View.GONE);
                txtCancel.setVisibility(View.INVISIBLE);
                txtStatus.setBackgroundColor(getResources().getColor(R.color.grey_400));
                // Cancelled orders hide the contact row again, as unpaid ones do.
                rlContact.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Reloads the same sub-order, and its new status reaches the page through initDetail again.
     */
    @Override
    public void refreshPage() {
        mPresenter.getOrderSub(subOrderId);
    }
}
