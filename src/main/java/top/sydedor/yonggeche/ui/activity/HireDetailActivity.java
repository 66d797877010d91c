/*
 * Shows one hire order: its sub-orders in a list, a totals line and a status banner, with the
 * single action that the order's status allows. The presenter loads the order on start, on every
 * resume and on pull-to-refresh, and answers through initDetail, which refills orderSubs and sets
 * buttonStatus. The bottom button's onClick then acts on that field. Paying runs through the
 * method sheet, the presenter's pay call and the pay callback, which refreshes after a balance
 * payment, runs the Alipay task on a worker thread that reports back through mHandler, or hands
 * the token to the WeChat API. The cancel dialog collects a reason and passes it to cancelOrder.
 */
package top.sydedor.yonggeche.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.jungly.gridpasswordview.GridPasswordView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import top.sydedor.model.gen.pojo.OrderIndex;
import top.sydedor.model.gen.pojo.OrderSubIndex;
import top.sydedor.model.gen.pojo.PayBean;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.util.CommonUtil;
import top.sydedor.widget.BottomSheet;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.model.pojo.PayResult;
import top.sydedor.yonggeche.ui.adapter.HireDetailAdapter;
import top.sydedor.yonggeche.ui.mvpview.HireDetailMvpView;
import top.sydedor.yonggeche.ui.presenter.HireDetailPresenter;
import top.sydedor.yonggeche.ui.widget.BottomDecoration;
import top.sydedor.yonggeche.util.Md5;

public class HireDetailActivity extends BaseActivity<HireDetailMvpView, HireDetailPresenter>
        implements HireDetailMvpView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.txt_total)
    TextView txtTotal;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.rl_inter)
    RelativeLayout rlInter;

    private HireDetailAdapter adapter;

    /**
     * The adapter holds this same list, so initDetail clears and refills it in place rather than
     * replacing it, and notifyDataSetChanged shows the new rows. The involve row and the comment
     * action read index 0, so they need at least one sub-order to have been loaded.
     */
    private List<OrderSubIndex> orderSubs = new ArrayList<>();

    /**
     * Read once in initViews and passed unchanged to every presenter call for this order.
     */
    int orderId;

    private IWXAPI msgApi = null;

    private BottomSheet paySheet;

    AlertDialog cancelDialog;

    // 对话框
    ImageView img1;
    ImageView img2;
    ImageView img3;
    LinearLayout ll1;
    LinearLayout ll2;
    LinearLayout ll3;
    TextView confirm;
    TextView cancel;
    EditText edit;

    /**
     * Starts equal to the first option, so confirming without ticking anything sends it. Each
     * tapped option overwrites it, and it keeps its last value when the dialog is opened again.
     */
    String reason = "拍错了";

    /**
     * Only initDetail sets this. Statuses 1, 7 and 99 leave it unchanged, keeping whatever an
     * earlier load set; the button is hidden in those states.
     */
    private int buttonStatus = 0; //0没有按钮 1支付 2确认取车 3确认还车 4去评价

    @Override
    protected int getContentViewId() {
        return R.layout.activity_hire_detail;
    }

    @Override
    protected void initViews() {
        // The "order" extra is required; InvolveActivity and CommentActivity get the first
        // sub-order id under the same key.
        orderId = getIntent().getExtras().getInt("order");
        txtTitle.setText("订单详情");

        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        swipe.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HireDetailAdapter(this, orderSubs);
        swipe.setOnRefreshListener(this);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new BottomDecoration(12));

        // First load. onResume also calls onRefresh, so on creation the detail is requested twice.
        mPresenter.getDetail(orderId);

        // Must run before any tap on txtCancel, because that listener shows cancelDialog, which is
        // null until this builds it.
        initCancelSheet();

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.show();
            }
        });

        rlInter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // rlInter is made visible only by initDetail, for statuses 6, 7 and 99, and an
                // invisible view gets no taps, so orderSubs has been filled by then. Index 0 still
                // needs at least one sub-order.
                bundle.putInt("order", orderSubs.get(0).getOrderSubId());
                CommonUtil.startActivity(HireDetailActivity.this, v, InvolveActivity.class, bundle);
            }
        });

        // The activity's own onClick handles the button and chooses the action from buttonStatus.
        button.setOnClickListener(this);

        // The registered msgApi is kept for the WeChat branch of pay.
        msgApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID");
        msgApi.registerApp("WX_APP_ID");

        initPaySheet();
    }

    /**
     * The wired rows share onPayTypeClick, which tells them apart by view id. The sheet is built
     * once and reused for every payment attempt.
     */
    private void initPaySheet() {
        View view= LayoutInflater.from(this).inflate(R.layout.sheet_ways_of_payment,null);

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
     * Keeps the dialog's views in fields. The three rows act as a radio group: resetImage unticks
     * all three, then the tapped row's image is ticked and its text becomes reason.
     */
    private void initCancelSheet() {
        View cancelView = LayoutInflater.from(this).inflate(R.layout.dialog_cancel_order, null);
        ll1 = (LinearLayout) cancelView.findViewById(R.id.ll_1);
        img1 = (ImageView) cancelView.findViewById(R.id.img_1);
        ll2 = (LinearLayout) cancelView.findViewById(R.id.ll_2);
        img2 = (ImageView) cancelView.findViewById(R.id.img_2);
        ll3 = (LinearLayout) cancelView.findViewById(R.id.ll_3);
        img3 = (ImageView) cancelView.findViewById(R.id.img_3);
        confirm = (TextView) cancelView.findViewById(R.id.confirm);
        cancel = (TextView) cancelView.findViewById(R.id.cancel);
        edit = (EditText) cancelView.findViewById(R.id.edit);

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

                // Typed text, after trimming, takes priority over the ticked option.
                // Whitespace-only input keeps the ticked reason.
                if (!TextUtils.isEmpty(edit.getText().toString().trim())) {
                    reason = edit.getText().toString().trim();
                }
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

        // Because it is not cancelable, back and outside taps do nothing, and only the confirm and
        // cancel buttons close it. The same dialog is reused, so ticks and typed text persist
        // between openings.
        cancelDialog = new AlertDialog.Builder(this)
                .setView(cancelView)
                .setCancelable(false)
                .create();
    }

    private void resetImage() {
        img1.setImageResource(R.mipmap.ic_check);
        img2.setImageResource(R.mipmap.ic_check);
        img3.setImageResource(R.mipmap.ic_check);
    }

    @Override
    protected HireDetailMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected HireDetailPresenter obtainPresenter() {
        mPresenter = new HireDetailPresenter();
        return mPresenter;
    }

    /**
     * Created as a field while the activity is being built on the main thread, so handleMessage
     * runs there. This lets the Alipay worker thread hand its result back for the toasts and
     * finish.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 46:
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        CommonUtil.showToastTip("支付成功");
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showTipMessage("支付结果确认中");
                        } else {
                            showTipMessage("支付失败");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Dismisses the sheet first, then maps the tapped row to a pay type: 0 is balance, 1 Alipay, 2
     * WeChat. These are the same codes that the pay callback switches on.
     */
    private View.OnClickListener onPayTypeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            paySheet.dismiss();
            switch (v.getId()) {
                case R.id.ll_balance:
                    // Without a payment password, balance payment is not attempted, and the user
                    // is sent to PayPwdActivity to set one.
                    if (!GenApplication.isPwdSet) {
                        showTipMessage("您还未设置支付密码");
                        CommonUtil.startActivity(HireDetailActivity.this, v, PayPwdActivity.class, null);
                    } else {

                        View inputServer = LayoutInflater.from(HireDetailActivity.this).inflate(R.layout.dialog_paypassword, null);
                        final AlertDialog dialog = new AlertDialog.Builder(HireDetailActivity.this)
                                .setView(inputServer)
                                .setCancelable(false)
                                .create();

                        // This local edit is the grid password view and hides the cancel dialog's
                        // edit field inside this block.
                        final GridPasswordView edit = (GridPasswordView) inputServer.findViewById(R.id.edit);

                        edit.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                            @Override
                            public void onTextChanged(String psw) {

                            }

                            @Override
                            public void onInputFinish(String psw) {
                                // Typing the last digit submits at once with the MD5 of the
                                // password. The confirm button below submits the current contents
                                // the same way.
                                mPresenter.pay(orderId, 0, Md5.getMD5(psw));
                                dialog.dismiss();
                            }
                        });

                        TextView confirm = (TextView) inputServer.findViewById(R.id.confirm);
                        TextView cancel = (TextView) inputServer.findViewById(R.id.cancel);

                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                    break;
                case R.id.ll_alipay:
                    mPresenter.pay(orderId, 1, null);
                    break;
                case R.id.ll_wechat:
                    mPresenter.pay(orderId, 2, null);
                    break;
                case R.id.ll_union:

                    break;
            }
        }
    };

    /**
     * Does nothing while buttonStatus is 0 and otherwise starts the action initDetail chose: 1
     * opens the pay sheet, 2 confirms pick-up, 3 confirms return, 4 opens CommentActivity for the
     * first sub-order.
     */
    @Override
    public void onClick(View v) {
        if (buttonStatus == 0) {
            return;
        }
        switch (buttonStatus) {
            case 1:
                paySheet.show();
                break;
            case 2:
                mPresenter.getHireCar(orderId);
                break;
            case 3:
                mPresenter.returnHireCar(orderId);
                break;
            case 4:
                Bundle bundle = new Bundle();
                bundle.putInt("order", orderSubs.get(0).getOrderSubId());
                CommonUtil.startActivity(this, v, CommentActivity.class, bundle);
                break;
            case 5:
                break;
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.getDetail(orderId);
    }

    /**
     * Refreshes on every return to the screen, so the status shown reflects what was done in
     * another screen, such as setting a pay password or commenting.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    /**
     * Stops the refresh spinner if a pull started this load, then flattens the order's groups into
     * orderSubs in group order. For example, groups holding 2 and 1 sub-orders give 3 rows, the
     * first group's two coming first.
     */
    @Override
    public void initDetail(final OrderIndex orderIndex) {
        if (swipe.isRefreshing()) {
            swipe.setRefreshing(false);
        }

        orderSubs.clear();
        for (int i = 0; i < orderIndex.getOrderSubGroups().size(); i++) {
            orderSubs.addAll(orderIndex.getOrderSubGroups().get(i).getOrderSubs());
        }
        adapter.notifyDataSetChanged();

        // For example, 2 models, a real money of 300 and insurance of 20 give "共2辆车型 合计:¥ 300
        // (含保险¥20)".
        txtTotal.setText("共" + orderIndex.getOrder().getOrderItemNum() + "辆车型 合计:¥ " + orderIndex.getOrder().getRealMoney() + " (含保险¥" + orderIndex.getOrder().getInsuranceMoney() + ")");
        // Statuses 0, 1, 2, 3, 6, 7 and 99 are handled. Any other value leaves the banner, button
        // and links as the previous load set them.
        switch (orderIndex.getStatus()) {
            case 0:
                txtStatus.setText("待支付");
                txtCancel.setVisibility(View.VISIBLE);
                button.setVisibility(View.VISIBLE);
                rlInter.setVisibility(View.INVISIBLE);
                button.setText("去支付");
                buttonStatus = 1;
                txtStatus.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;

            case 1:
                txtStatus.setText("等待商家接单");
                txtCancel.setVisibility(View.INVISIBLE);
                button.setVisibility(View.GONE);
                rlInter.setVisibility(View.INVISIBLE);
                txtStatus.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;

            case 2:
                txtStatus.setText("等待商家送车上门");
                txtCancel.setVisibility(View.INVISIBLE);
                button.setVisibility(View.VISIBLE);
                rlInter.setVisibility(View.INVISIBLE);
                button.setText("确认取车");
                buttonStatus = 2;
                txtStatus.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;

            case 3:
                txtStatus.setText("祝您用车愉快");
                txtCancel.setVisibility(View.INVISIBLE);
                button.setVisibility(View.VISIBLE);
                rlInter.setVisibility(View.INVISIBLE);
                button.setText("确认还车");
                buttonStatus = 3;
                txtStatus.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;

            case 6:
                txtStatus.setText("待评价");
                txtCancel.setVisibility(View.INVISIBLE);
                button.setVisibility(View.GONE);
                rlInter.setVisibility(View.VISIBLE);
                buttonStatus = 4;
                txtStatus.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;

            case 7: //已完成
                txtStatus.setText("已完成");
                txtCancel.setVisibility(View.INVISIBLE);
                button.setVisibility(View.GONE);
                rlInter.setVisibility(View.VISIBLE);
                txtStatus.setBackgroundColor(getResources().getColor(R.color.grey_400));
                break;

            case 99: //已取消
                txtCancel.setVisibility(View.INVISIBLE);
                button.setVisibility(View.GONE);
                rlInter.setVisibility(View.VISIBLE);
                txtStatus.setText("订单已取消");
                txtStatus.setBackgroundColor(getResources().getColor(R.color.grey_400));
                break;
        }
    }

    @Override
    public void pay(final PayBean pay) {
        paySheet.dismiss();
        switch (pay.getPayType()) {
            case 0:
                // A balance payment is complete here, so reloading the detail moves the order to
                // its next status.
                showTipMessage("支付成功");
                onRefresh();
                break;

            case 1:
                // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread, and
                // its result string is posted to mHandler under what 46, the case handleMessage
                // reads.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(HireDetailActivity.this);
                        String result = alipay.pay(pay.getPayToken(), true);

                        Message msg = new Message();
                        msg.what = 46;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
                break;

            case 2:
                // Uses the msgApi registered in initViews.
                CommonUtil.doWxPay(msgApi, pay.getPayToken());
                break;
        }
    }
}
