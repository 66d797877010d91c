/*
 * Shows one rental sub-order, whose id comes from the launching intent, and lets the user act on
 * it according to its status. initViews wires the toolbar, the cancel dialog, the pay sheet and
 * the contact row, then asks the presenter for the order. The presenter answers through
 * initDetail, which fills the views, stores orderId and contact, and sets buttonStatus; the single
 * action button's onClick switches on that value. A payment goes through the presenter and comes
 * back to pay(PayBean), which refreshes for balance payments, runs Alipay on a worker thread whose
 * result returns through mHandler, or hands the token to WeChat.
 */
package top.sydedor.yonggeche.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import top.sydedor.model.gen.pojo.Car;
import top.sydedor.model.gen.pojo.OrderSub;
import top.sydedor.model.gen.pojo.OrderSubIndex;
import top.sydedor.model.gen.pojo.PayBean;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.util.CommonUtil;
import top.sydedor.util.DateFormatter;
import top.sydedor.widget.BottomSheet;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.model.pojo.PayResult;
import top.sydedor.yonggeche.ui.mvpview.RentDetailMvpView;
import top.sydedor.yonggeche.ui.presenter.RentDetailPresenter;
import top.sydedor.yonggeche.util.Md5;

/**
 * Acts as both the MVP view and the click listener for the main action button. The presenter calls
 * back into initDetail, refreshPage and pay.
 */
public class RentDetailActivity extends BaseActivity<RentDetailMvpView, RentDetailPresenter> implements RentDetailMvpView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.txt_my_address)
    TextView txtMyAddress;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_date_start)
    TextView txtDateStart;
    @BindView(R.id.txt_time_start)
    TextView txtTimeStart;
    @BindView(R.id.txt_date_end)
    TextView txtDateEnd;
    @BindView(R.id.txt_time_end)
    TextView txtTimeEnd;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.txt_activity)
    TextView txtActivity;
    @BindView(R.id.txt_oil)
    TextView txtOil;
    @BindView(R.id.txt_attr)
    TextView txtAttr;
    @BindView(R.id.txt_total)
    TextView txtTotal;
    @BindView(R.id.txt_contact)
    TextView txtContact;
    @BindView(R.id.rl_contact)
    RelativeLayout rlContact;
    /**
     * Built once in initCancelSheet and shown each time txtCancel is tapped. The same instance is
     * reused, so the selected reason and typed text carry over between openings.
     */
    AlertDialog cancelDialog;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.rl_inter)
    RelativeLayout rlInter;
    /**
     * These three views come from the cancel dialog's layout, not from the activity layout, so
     * ButterKnife does not bind them.
     */
    TextView cancel;
    TextView confirm;
    EditText edit;
    /**
     * Id of the sub-order shown here. It is read from the "order" extra and used to fetch, pick
     * up, return and comment on the order, and to open InvolveActivity.
     */
    private int subOrderId;
    @BindView(R.id.txt_insurance)
    TextView txtInsurance;

    LinearLayout ll1;
    LinearLayout ll2;
    LinearLayout ll3;
    ImageView img1;
    ImageView img2;
    ImageView img3;
    /**
     * Cancellation reason that is sent. It starts equal to the first option's text, so confirming
     * without touching anything sends that option.
     */
    String reason = "拍错了";
    /**
     * Chooses what the action button does: 1 pay, 2 confirm pickup, 3 confirm return, 4 comment.
     * Only initDetail sets it. While it stays 0, before any detail arrives, onClick does nothing.
     */
    private int buttonStatus = 0;
    /**
     * Phone number from the order. It stays null until initDetail succeeds, and the contact row
     * ignores taps while it is empty.
     */
    String contact = null;
    private BottomSheet paySheet;
    /**
     * Parent order id, distinct from subOrderId. Payment and cancellation use this id, not the
     * sub-order id.
     */
    private int orderId;
    /**
     * WeChat API handle. It is created in initViews and later passed to CommonUtil.doWxPay.
     */
    private IWXAPI msgApi = null;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_rent_detail;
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
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Registers with the WeChat SDK under the same id used to create msgApi. This must happen
        // before doWxPay sends a request through it.
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        // getExtras() must not be null here. If the "order" key is missing, getInt returns 0 and
        // that id is fetched.
        subOrderId = getIntent().getExtras().getInt("order");
        // orderId is only set when initDetail gets this result. Until then, paying or cancelling
        // uses orderId 0.
        mPresenter.getOrderSub(subOrderId);
        // Builds cancelDialog before the txtCancel listener that shows it is attached.
        initCancelSheet();

        // Routes the action button to this activity's onClick, which dispatches on buttonStatus
        // rather than on the view id.
        button.setOnClickListener(this);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.show();
            }
        });
        rlInter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putInt("order",subOrderId);
                CommonUtil.startActivity(RentDetailActivity.this,v,InvolveActivity.class,bundle);
            }
        });
        // paySheet must exist before onClick case 1 or pay() touches it.
        initPaySheet();
        rlContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call is
                // placed. A null or empty contact, for example before the detail has loaded, makes
                // the tap a no-op.
                if (!TextUtils.isEmpty(contact)) {
                    String phone = "tel:" + contact;
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phone));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Shared listener for the pay sheet's rows. It maps each row to a pay type code passed to the
     * presenter: 1 for Alipay, 2 for WeChat, 0 for balance. pay() switches on the same three
     * values.
     */
    private View.OnClickListener onPayTypeClick = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            paySheet.dismiss();
            switch (v.getId()) {
                case R.id.ll_alipay:
                    mPresenter.pay(orderId, 1, null);
                    break;
                case R.id.ll_wechat:
                    mPresenter.pay(orderId, 2, null);
                    break;
                case R.id.ll_balance:
                    // GenApplication.isPwdSet is a static flag. When it is false, the user is sent
                    // to PayPwdActivity and no payment request is made.
                    if (!GenApplication.isPwdSet) {
                        showTipMessage("您还未设置支付密码");
                        CommonUtil.startActivity(RentDetailActivity.this, v, PayPwdActivity.class, null);
                    } else {
                        // A fresh password dialog is inflated on every balance tap, so no entered
                        // digits survive between attempts.
                        View view = LayoutInflater.from(RentDetailActivity.this).inflate(R.layout.dialog_paypassword, null);
                        final AlertDialog dialog = new AlertDialog.Builder(RentDetailActivity.this).setView(view).create();
                        final GridPasswordView edit = (GridPasswordView) view.findViewById(R.id.edit);
                        edit.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                            @Override
                            public void onTextChanged(String psw) {

                            }

                            @Override
                            public void onInputFinish(String psw) {
                                // Fires once the grid is full. Only the MD5 of the entered
                                // password reaches the presenter.
                                mPresenter.pay(orderId, 0, Md5.getMD5(psw));
                                dialog.dismiss();
                            }
                        });
                        TextView confirm = (TextView) view.findViewById(R.id.confirm);
                        TextView cancel = (TextView) view.findViewById(R.id.cancel);
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Pays with whatever is currently entered and closes the dialog,
                                // as a finished input does.
                                String pwd = edit.getPassWord();
                                mPresenter.pay(orderId, 0, Md5.getMD5(pwd));
                                dialog.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                default:
                    break;
            }
        }
    };

    /**
     * Inflates the payment-method sheet and attaches onPayTypeClick to the Alipay, balance and
     * WeChat rows. The rows' ids are what that listener switches on.
     */
    private void initPaySheet() {
        View view = LayoutInflater.from(this).inflate(R.layout.sheet_ways_of_payment, null);
        LinearLayout llBalance = (LinearLayout) view.findViewById(R.id.ll_balance);
        LinearLayout llAlipay = (LinearLayout) view.findViewById(R.id.ll_alipay);
        LinearLayout llWechat = (LinearLayout) view.findViewById(R.id.ll_wechat);
        LinearLayout llUnion = (LinearLayout) view.findViewById(R.id.ll_union);
        llAlipay.setOnClickListener(onPayTypeClick);
        llBalance.setOnClickListener(onPayTypeClick);
        llWechat.setOnClickListener(onPayTypeClick);

        paySheet = new BottomSheet.Builder(this).setCustomView(view).build();
    }

    /**
     * Builds the cancel dialog. Its three option rows act as a single-choice group: each click
     * clears all checkmarks through resetImage, marks its own row, and stores its text in reason.
     */
    private void initCancelSheet() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_cancel_order, null);
        ll1 = (LinearLayout) view.findViewById(R.id.ll_1);
        img1 = (ImageView) view.findViewById(R.id.img_1);
        ll2 = (LinearLayout) view.findViewById(R.id.ll_2);
        img2 = (ImageView) view.findViewById(R.id.img_2);
        ll3 = (LinearLayout) view.findViewById(R.id.ll_3);
        img3 = (ImageView) view.findViewById(R.id.img_3);

        confirm = (TextView) view.findViewById(R.id.confirm);
        cancel = (TextView) view.findViewById(R.id.cancel);
        edit = (EditText) view.findViewById(R.id.edit);
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetImage();
                img1.setImageResource(R.mipmap.ic_check_s);
                reason = "拍错了";
            }
        });
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetImage();
                img2.setImageResource(R.mipmap.ic_check_s);
                reason = "车型不合适";
            }
        });
        ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetImage();
                img3.setImageResource(R.mipmap.ic_check_s);
                reason = "不想租了";
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Typed text overrides the selected option. For example, picking the second row
                // and typing "x" sends "x". Whitespace-only input is trimmed to empty, so the
                // option's reason is kept.
                if (!TextUtils.isEmpty(edit.getText().toString().trim())) {
                    reason = edit.getText().toString().trim();
                }
                // Uses orderId, which stays 0 until initDetail has run.
                mPresenter.cancelOrder(orderId, reason);
                cancelDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
            }
        });
        // Not cancelable, so only the confirm and cancel buttons close it.
        cancelDialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();
    }

    /**
     * Puts the unchecked icon back on all three rows so that only the row clicked next shows as
     * selected.
     */
    private void resetImage(){
        img1.setImageResource(R.mipmap.ic_check);
        img2.setImageResource(R.mipmap.ic_check);
        img3.setImageResource(R.mipmap.ic_check);
    }

    @Override
    protected RentDetailMvpView obtainMvpView() {
        return this;
    }

    /**
     * Assigns mPresenter as well as returning it, so the field is set even before the base class
     * stores the result.
     */
    @Override
    protected RentDetailPresenter obtainPresenter() {
        mPresenter = new RentDetailPresenter();
        return mPresenter;
    }

    /**
     * Handles only the main action button. buttonStatus 0 matches no case and does nothing. Case 4
     * lacks a break, but it is the last case.
     */
    @Override
    public void onClick(View v) {
        switch (buttonStatus) {
            case 1:
                paySheet.show();
                break;
            case 2:
                //确认取车
                mPresenter.getCar(subOrderId);
                break;
            case 3:
                //确认还车
                mPresenter.returnCar(subOrderId);
                break;
            case 4:
                //评论
                Bundle bundle=new Bundle();
                bundle.putInt("order", subOrderId);
                CommonUtil.startActivity(RentDetailActivity.this, v, CommentActivity.class, bundle);
        }
    }

    /**
     * Called with the loaded order. orderId is taken before the try block, so payment and
     * cancellation get the right id even if filling a field throws.
     */
    @Override
    public void initDetail(OrderSubIndex index) {
        Car car = index.getCar();
        OrderSub sub = index.getOrderSub();
        orderId = sub.getOrderId();
        // Any exception while filling the fields is printed and swallowed. Fields after the
        // failing one stay unset, but the status switch below still runs.
        try {
            txtOil.setText(sub.getOilOption());
            txtInsurance.setText(sub.getInsuranceOption());
            txtDateStart.setText(DateFormatter.getMonthandDay(sub.getStarttime()));
            txtTimeStart.setText(DateFormatter.getWeekandTime(sub.getStarttime()));
            txtDateEnd.setText(DateFormatter.getMonthandDay(sub.getEndtime()));
            txtTimeEnd.setText(DateFormatter.getWeekandTime(sub.getEndtime()));
            txtActivity.setText(index.getCouponInfo());
            // An addressId of 0 shows the store label with the plain address. Any other id shows
            // the user's-address label with the contact name appended.
            if (sub.getAddressId() == 0) {
                txtMyAddress.setText("门店地址");
                txtAddress.setText(sub.getAddress());
            } else {
                txtMyAddress.setText("我的地址");
                txtAddress.setText(sub.getAddress() + sub.getContactName());
            }
            // The car's img field holds comma-separated URLs, and only the first is loaded. For
            // example, "a.jpg,b.jpg" loads "a.jpg".
            Glide.with(this).load(car.getImg().split(",")[0]).dontAnimate().centerCrop().into(imgCover);
            textView.setText(sub.getOrderItemName());
            txtAttr.setText("|" + car.getAuto() + "|" + car.getCapacity() + "|" + car.getTurboBoost() + "|");
            txtTotal.setText("共1辆车型 合计:¥ " + sub.getTotalPrice() + " (含保险¥" + sub.getInsuranceMoney() + ")");
            txtContact.setText(sub.getContact());
            contact = sub.getContact();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Maps the server status to the label, the button and the visibility of the cancel,
        // dispute and contact rows. Statuses 6 and 7 are the only listed ones that leave rlInter
        // as it is. Only statuses 0, 2, 4 and 6 set buttonStatus. An unlisted status leaves
        // everything unchanged.
        switch (sub.getStatus()) {
            case 0:
                txtStatus.setText("待支付");
                button.setText("去支付");
                rlInter.setVisibility(View.GONE);
                buttonStatus = 1;
                txtStatus.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                rlContact.setVisibility(View.GONE);
                break;
            case 1:
                txtStatus.setText("等待商家接单");
                txtCancel.setVisibility(View.INVISIBLE);
                button.setVisibility(View.GONE);
                rlInter.setVisibility(View.GONE);
                txtStatus.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                rlContact.setVisibility(View.VISIBLE);
                break;
            case 2:
                txtCancel.setVisibility(View.INVISIBLE);
                rlInter.setVisibility(View.GONE);
                txtStatus.setText("商家已接单");
                button.setText("确认取车");
                buttonStatus = 2;
                txtStatus.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                rlContact.setVisibility(View.VISIBLE);
                break;
            case 3:
                txtCancel.setVisibility(View.INVISIBLE);
                rlInter.setVisibility(View.GONE);
                button.setVisibility(View.GONE);
                txtStatus.setText("等待商家确认取车");
                txtStatus.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                rlContact.setVisibility(View.VISIBLE);
                break;

            case 4:
                txtCancel.setVisibility(View.INVISIBLE);
                txtStatus.setText("祝您驾驶愉快");
                rlInter.setVisibility(View.GONE);
                button.setText("确认还车");
                buttonStatus = 3;
                txtStatus.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                rlContact.setVisibility(View.VISIBLE);
                break;
            case 5:
                txtStatus.setText("等待商家确认还车");
                txtCancel.setVisibility(View.INVISIBLE);
                rlInter.setVisibility(View.GONE);
                button.setVisibility(View.GONE);
                txtStatus.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                rlContact.setVisibility(View.VISIBLE);
                break;
            case 6:
                txtCancel.setVisibility(View.INVISIBLE);
                txtStatus.setText("待评价");
                button.setText("评价");
                buttonStatus = 4;
                txtStatus.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                rlContact.setVisibility(View.VISIBLE);
                break;
            case 7:
                txtCancel.setVisibility(View.INVISIBLE);
                txtStatus.setText("已评价");
                button.setVisibility(View.GONE);
                txtStatus.setBackgroundColor(getResources().getColor(R.color.grey_400));
                rlContact.setVisibility(View.VISIBLE);
                break;
            case 99:
                txtCancel.setVisibility(View.INVISIBLE);
                rlInter.setVisibility(View.GONE);
                button.setVisibility(View.GONE);
                txtStatus.setText("订单已取消");
                txtStatus.setBackgroundColor(getResources().getColor(R.color.grey_400));
                rlContact.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void refreshPage() {
        // Reloads the same sub-order, so initDetail runs again with the new status.
        mPresenter.getOrderSub(subOrderId);
    }

    /**
     * Called with the server's payment response. The sheet is dismissed again in case this path is
     * reached without the row click.
     */
    @Override
    public void pay(final PayBean pay) {
        paySheet.dismiss();
        switch (pay.getPayType()) {
            // A balance payment is already complete when this returns, so the page is reloaded to
            // show the new status.
            case 0:
                showTipMessage("支付成功");
                refreshPage();
                break;
            case 1:

                // Alipay's PayTask blocks, so it runs off the main thread
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(RentDetailActivity.this);
                        // Blocks until the Alipay flow returns its result string. That string is
                        // posted with what 46, the tag mHandler matches, so the UI work happens
                        // back on the thread that created mHandler.
                        String results = alipay.pay(pay.getPayToken(), true);
                        Message msg = new Message();
                        msg.what = 46;
                        msg.obj = results;
                        mHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
                break;
            case 2:
                // The WeChat result is not handled in this activity. The token is only handed to
                // the SDK through msgApi.
                CommonUtil.doWxPay(msgApi, pay.getPayToken());
                break;
        }
    }

    /**
     * Created during construction on the main thread, so it handles the Alipay results on the main
     * thread. Messages with any other what are ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 46: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();

                    String status = payResult.getResultStatus();
                    // Only "9000" is treated as success, and it closes the activity instead of
                    // refreshing. "8000" shows the pending-confirmation tip and keeps the page
                    // open. Every other status shows the failure tip.
                    if (TextUtils.equals(status, "9000")) {
                        CommonUtil.showToastTip("支付成功");
                        finish();
                    } else {
                        if (TextUtils.equals(status, "8000")) {
                            showTipMessage("支付结果确认中");
                        } else {
                            showTipMessage("支付失败");
                        }
                    }
                    break;
                }
            }
        }
    };
}
