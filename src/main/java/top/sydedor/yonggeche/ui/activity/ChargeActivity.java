/*
 * Lets the user top up an account: a typed amount is checked and sent to the presenter, and the
 * presenter answers with an order whose payment method is picked from a bottom sheet. `onClick`
 * calls `charge`, the presenter calls back `payOrder`, a tap on a sheet row calls `pay` on the
 * presenter, and the presenter calls back `pay(PayBean)`. The order id is shared state between
 * these calls. An Alipay payment runs on a worker thread, and its result comes back through
 * `mHandler` on the UI thread.
 */
package top.sydedor.yonggeche.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;

import top.sydedor.model.gen.pojo.PayBean;
import top.sydedor.model.gen.pojo.SimpleOrder;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.util.CommonUtil;
import top.sydedor.widget.BottomSheet;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.model.pojo.PayResult;
import top.sydedor.yonggeche.ui.mvpview.ChargeMvpView;
import top.sydedor.yonggeche.ui.presenter.ChargePresenter;

public class ChargeActivity extends BaseActivity<ChargeMvpView, ChargePresenter> implements ChargeMvpView {

    private static final String APP_ID_WX = "YOUR_WECHAT_APP_ID";
    /**
     * Value of `Message.what` for messages that carry the Alipay result string; `mHandler` acts
     * only on messages with this tag.
     */
    private static final int SDK_PAY_FLAG = 46;

    @BindView(R.id.edit_charge)
    EditText editCharge;
    @BindView(R.id.button)
    Button button;
    /**
     * Created and registered in `initViews`, then handed to `CommonUtil.doWxPay` when the WeChat
     * pay type comes back.
     */
    private IWXAPI msgApi = null;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_charge;
    }

    @Override
    protected void initViews() {
        txtTitle.setText("充值");
        // The WeChat API object is built and registered here, before the sheet can offer WeChat,
        // so it already exists when `pay` uses it.
        msgApi = WXAPIFactory.createWXAPI(this, APP_ID_WX);
        msgApi.registerApp(APP_ID_WX);
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Number keypad that allows a decimal point; the filter below limits what the text may
        // hold.
        editCharge.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editCharge.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning null tells Android to accept the typed text unchanged, so null is the
                // result unless a rule below replaces the input.
                String s = null;
                //        1.第一位不允许输入点
                if (source.equals(".") && dest.toString().length() == 0) {
                    // A dot typed into an empty field is replaced by "0.", so the text never
                    // starts with a bare dot.
                    s = "0.";
                } else if (dest.toString().contains(".")) {  // 2.限制小数点后面只能保留2位
                    // For "12.34" the dot index is 2 and the fraction is ".34". A key typed at
                    // dstart 5 is refused, while one typed at dstart 0 is kept because it lands
                    // before the dot.
                    int index = dest.toString().indexOf(".");
                    String fraction = dest.toString().substring(index);
                    // The text from the dot onward has length 3 once two decimals exist (for
                    // example ".25"). Further input after the dot is then refused.
                    if (fraction.length() == 3 && dstart > index) {
                        return "";
                    }
                }
                return s;
            }
        }});
        button.setOnClickListener(this);
        // Builds the sheet once. It must exist before the presenter calls `payOrder`, which shows
        // it.
        initPaySheet();
    }

    private void initPaySheet() {
        View view = LayoutInflater.from(this).inflate(R.layout.sheet_ways_of_payment, null);
        LinearLayout llBalance = (LinearLayout) view.findViewById(R.id.ll_balance);
        LinearLayout llAlipay = (LinearLayout) view.findViewById(R.id.ll_alipay);
        LinearLayout llWechat = (LinearLayout) view.findViewById(R.id.ll_wechat);
        LinearLayout llUnion = (LinearLayout) view.findViewById(R.id.ll_union);
        // The balance row is hidden, so it cannot be tapped from this sheet even though it gets
        // the shared listener.
        llBalance.setVisibility(View.GONE);
        llAlipay.setOnClickListener(onPayTypeClick);
        llBalance.setOnClickListener(onPayTypeClick);
        llWechat.setOnClickListener(onPayTypeClick);
        // Only the Alipay, balance and WeChat rows get `onPayTypeClick`.
        paySheet = new BottomSheet.Builder(this).setCustomView(view).build();
    }

    @Override
    protected ChargeMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected ChargePresenter obtainPresenter() {
        mPresenter = new ChargePresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View view) {
        // An empty field is ignored with no message. "0" or "0." parses to 0.0, which is below
        // 0.01, so a tip is shown instead of an order.
        String money = editCharge.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            return;
        } else if (Double.valueOf(money) < 0.01) {
            showTipMessage("充值金额不能小于0.01元");
            return;
        }
        // Building from the string keeps the typed decimal digits exactly, for example "12.30"
        // stays 12.30 with scale 2 and does not go through a binary double.
        BigDecimal realMoney = new BigDecimal(money);
        mPresenter.charge(realMoney);
    }

    /**
     * Maps the tapped row to a pay type code (0 balance, 1 Alipay, 2 WeChat). `pay(PayBean)`
     * switches on these same codes.
     */
    private View.OnClickListener onPayTypeClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_alipay:
                    mPresenter.pay(orderId, 1);
                    break;
                case R.id.ll_balance:
                    mPresenter.pay(orderId, 0);
                    break;
                case R.id.ll_wechat:
                    mPresenter.pay(orderId, 2);
                    break;
                case R.id.ll_union:
                default:
                    break;
            }
        }
    };

    /**
     * A Handler made with no Looper argument binds to the thread that builds the activity, which
     * is the main thread. As a result, `handleMessage` can show tips and call finish even though
     * the result comes from the worker thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        CommonUtil.showToastTip("支付成功");
                        // The screen closes only on status "9000"; on any other status it stays
                        // open so the user can see the tip.
                        ChargeActivity.this.finish();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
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
     * Set by `payOrder` and read when a sheet row is tapped, so a tap always pays the most
     * recently created order.
     */
    private int orderId;
    private BottomSheet paySheet;

    @Override
    public void payOrder(SimpleOrder simpleOrder) {
        // Clears the amount, opens the sheet, and stores the id. All three steps run in one
        // main-thread call, so the id is set before any row tap can be handled.
        editCharge.setText("");
        paySheet.show();
        orderId = simpleOrder.getOrderId();
    }

    @Override
    public void pay(final PayBean pay) {
        // The sheet is closed for every pay type. A type other than 0, 1 or 2 does nothing more.
        paySheet.dismiss();
        switch (pay.getPayType()) {
            case 0:
                showTipMessage("支付成功");
                break;
            case 1:
                final String orderInfo = pay.getPayToken();   // 订单信息

                // `PayTask.pay` blocks until the payment flow ends, so it runs on a new thread.
                // Its result string is posted to `mHandler` under `SDK_PAY_FLAG`.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(ChargeActivity.this);
                        String result = alipay.pay(orderInfo, true);

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
                break;
            case 2:
                // For WeChat the result is not handled on this screen; this call only starts the
                // payment with the returned token.
                CommonUtil.doWxPay(msgApi, pay.getPayToken());
                break;
        }
    }
}
