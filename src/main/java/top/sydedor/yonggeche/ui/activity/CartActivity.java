/*
 * Shows the user's cart, grouped into CartIndex entries that each hold Cart items, and turns the
 * selected items into an order paid by balance, Alipay or WeChat. The confirm button builds an
 * OrderRequest from the items whose selected flag is 1 and sends it to the presenter. payOrder
 * receives the created order, keeps its id and opens the payment sheet. The chosen method calls
 * the presenter's pay with that id, and pay(PayBean) acts on the reply. After a balance or Alipay
 * success the selected cart ids are deleted, and deleteSuccess reloads the cart.
 */
package top.sydedor.yonggeche.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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

import top.sydedor.model.gen.pojo.Cart;
import top.sydedor.model.gen.pojo.CartIndex;
import top.sydedor.model.gen.pojo.OrderRequest;
import top.sydedor.model.gen.pojo.PayBean;
import top.sydedor.model.gen.pojo.SimpleOrder;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.ui.widget.LinearItemDecoration;
import top.sydedor.util.CommonUtil;
import top.sydedor.widget.BottomSheet;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.model.pojo.PayResult;
import top.sydedor.yonggeche.ui.adapter.CartAdapter;
import top.sydedor.yonggeche.ui.mvpview.CartMvpView;
import top.sydedor.yonggeche.ui.presenter.CartPresenter;
import top.sydedor.yonggeche.util.Md5;

/**
 * Description: 购物车页面
 */
public class CartActivity extends BaseActivity<CartMvpView, CartPresenter>
        implements CartMvpView, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Groups shown by the adapter; initCarts refills this list in place, and the total observer,
     * getAllSelectedItem and getCartIds read it.
     */
    private List<CartIndex> carts = new ArrayList<>();
    private CartAdapter adapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.txt_confirm)
    TextView txtConfirm;
    private BottomSheet paySheet;
    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.txt_delete)
    TextView txtDelete;
    /**
     * Id of the most recently created order, set in payOrder and read by every payment-method
     * handler.
     */
    private int orderId;
    private IWXAPI msgApi = null;

    /**
     * Created along with the activity, so messages sent from the Alipay worker thread are handled
     * on the thread that built it, where views can be updated.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 46 is the what value set by the Alipay runnable in pay; other messages are
                // ignored.
                case 46: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        CommonUtil.showToastTip("支付成功");
                        // 删除购物车中对应的商品
                        String cartIds = getCartIds();
                        // Deletes the items that are selected at this moment; a successful delete
                        // ends in deleteSuccess, which reloads the cart.
                        mPresenter.deleteCart(cartIds);
                    } else {
                        // "8000"代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showTipMessage("支付结果确认中");
                        } else {
                            // 其他值视为支付失败
                            showTipMessage("支付失败");
                        }
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cart;
    }

    @Override
    protected void initViews() {
        txtTitle.setText("购物车");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);

        adapter = new CartAdapter(this, carts);
        recycler.setAdapter(adapter);
        // Every change of the list or of its selection shows the selection's total, the sum of
        // the entries' prices as the server computed them.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only onChanged is overridden, so the total follows notifyDataSetChanged calls,
                // not item-range notifications. Example: selected items priced 99.5 and 200 show
                // "¥ 299.5", and no selection shows "¥ 0.0" because the double is concatenated as
                // it is.
                double total = 0;
                for (CartIndex index : carts) {
                    for (Cart cart : index.getOrderCartVoList()) {
                        if (cart.getSelected() == 1) total += cart.getTotalPrice();
                    }
                }
                txtMoney.setText("¥ " + total);
            }
        });

        swipe.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimary);
        swipe.setOnRefreshListener(this);
        // First load; the result arrives in initCarts.
        mPresenter.getCart();
        recycler.addItemDecoration(new LinearItemDecoration(CommonUtil.dpToPixel(6)));
        //支付
        txtConfirm.setOnClickListener(this);

        //删除
        txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty id string means nothing is selected, so no request is sent.
                String cartIds = getCartIds();
                if (TextUtils.isEmpty(cartIds)){
                    CommonUtil.showToastTip("您还没选择商品");
                }else {
                    Log.d("####",cartIds);
                    mPresenter.deleteCart(cartIds);
                }

            }
        });


        // payOrder and pay call show and dismiss on the sheet, so it must be built before any
        // order is placed.
        initPaySheet();
    }

    @Override
    protected CartMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected CartPresenter obtainPresenter() {
        mPresenter = new CartPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        // Reached only from the confirm button, the one view registered with this listener.
        OrderRequest request = getAllSelectedItem();
        if (request.getSubOrders().isEmpty()) {
            showTipMessage("您还没有选择商品");
        } else {
            mPresenter.placeOrder(request);
        }

    }

    @Override
    public void onRefresh() {
        swipe.setRefreshing(true);
        mPresenter.getCart();
    }

    @Override
    public void initCarts(List<CartIndex> carts) {
        // Runs after both a pull-to-refresh and the first load, so the spinner is turned off in
        // both cases.
        swipe.setRefreshing(false);
        this.carts.clear();
        this.carts.addAll(carts);
        // An empty cart hides the list and the bottom bar and shows the empty view; INVISIBLE
        // keeps their layout space.
        if (this.carts.isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.INVISIBLE);
            rlBottom.setVisibility(View.INVISIBLE);


        } else {
            llEmpty.setVisibility(View.INVISIBLE);
            recycler.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.VISIBLE);

        }
        // Also triggers the total observer, so the price line matches the new data.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteSuccess() {
        // Each successful deletion reloads the cart with the spinner shown.
        onRefresh();
    }

    /**
     * 获得所有选中的商品
     */
    public OrderRequest getAllSelectedItem() {
        // An item counts as selected when getSelected() is 1; each selected item becomes one
        // sub-order, in group order and then item order.
        List<Cart> selectCart = new ArrayList<>();
        List<OrderRequest.SubOrdersBean> subOrdersBeans = new ArrayList<>();
        OrderRequest orderRequest = new OrderRequest();
        // 先将所有选中的商品筛选出来
        for (int i = 0; i < carts.size(); i++) {
            for (int j = 0; j < carts.get(i).getOrderCartVoList().size(); j++) {
                if (carts.get(i).getOrderCartVoList().get(j).getSelected() == 1) {
                    selectCart.add(carts.get(i).getOrderCartVoList().get(j));
                }
            }
        }

        // 将商品数据添加到Post请求体内
        for (int i = 0; i < selectCart.size(); i++) {
            OrderRequest.SubOrdersBean bean = new OrderRequest.SubOrdersBean();
            bean.setAddressId(selectCart.get(i).getAddressId());
            bean.setBusinessId(selectCart.get(i).getBusinessId());
            bean.setStarttime(selectCart.get(i).getStarttime());
            bean.setEndtime(selectCart.get(i).getEndtime());
            bean.setInsuranceId(selectCart.get(i).getInsuranceOptionId());
            bean.setItemId(selectCart.get(i).getItemId());
            bean.setItemPrice(selectCart.get(i).getItemPrice());
            bean.setItemType(selectCart.get(i).getItemType());
            bean.setOilOption(selectCart.get(i).getOilOption());

            subOrdersBeans.add(bean);
        }

        // The uid comes from GenApplication, and couponId 0 is always sent.
        orderRequest.setUid(GenApplication.sUid);
        orderRequest.setSubOrders(subOrdersBeans);
        orderRequest.setCouponId(0);
        return orderRequest;
    }

    /**
     * 获得所有选中的 id
     */
    public String getCartIds() {

        // Uses the same selection rule as getAllSelectedItem.
        List<Cart> selectCart = new ArrayList<>();

        // 先将所有选中的商品筛选出来
        for (int i = 0; i < carts.size(); i++) {
            for (int j = 0; j < carts.get(i).getOrderCartVoList().size(); j++) {
                if (carts.get(i).getOrderCartVoList().get(j).getSelected() == 1) {
                    selectCart.add(carts.get(i).getOrderCartVoList().get(j));
                }
            }
        }

        StringBuilder ids = new StringBuilder();

        // 遍历所有选中的商品，并将它们的 ID 追加在字符串后面
        for (int i = 0; i < selectCart.size(); i++) {
            ids.append(selectCart.get(i).getId()+",");
        }

        String str = ids.toString();
        // 对字符串进行处理，除去最后一个逗号
        return str.length()<2?"":str.substring(0,str.length()-1);
    }

    /**
     * 初始化支付界面
     */
    private void initPaySheet() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.sheet_ways_of_payment, null);
        LinearLayout llBalance = (LinearLayout) contentView.findViewById(R.id.ll_balance);
        LinearLayout llAlipay = (LinearLayout) contentView.findViewById(R.id.ll_alipay);
        LinearLayout llWechat = (LinearLayout) contentView.findViewById(R.id.ll_wechat);
        LinearLayout llUnion = (LinearLayout) contentView.findViewById(R.id.ll_union);

        // setOnClickListener keeps only the last listener set, so this one is replaced below and
        // balance clicks go to onPayTypeClick.
        llBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        llAlipay.setOnClickListener(onPayTypeClick);
        llBalance.setOnClickListener(onPayTypeClick);
        llWechat.setOnClickListener(onPayTypeClick);


        // The sheet is built once and reused for every order.
        paySheet = new BottomSheet.Builder(this).setCustomView(contentView).build();
    }

    /**
     * 支付方式点击事件
     */
    private View.OnClickListener onPayTypeClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // This listener is a field initializer, so it exists before initViews attaches it. The
            // second argument to the presenter's pay is the method code that pay(PayBean) switches
            // on: 0 balance, 1 Alipay, 2 WeChat.
            paySheet.dismiss();
            switch (view.getId()) {
                case R.id.ll_wechat:
                    mPresenter.pay(orderId, 2, null);
                    break;
                case R.id.ll_balance:
                    // Balance payment needs a pay password; without one the user is sent to
                    // PayPwdActivity and no payment is made.
                    if (!GenApplication.isPwdSet) {
                        showTipMessage("您还未设置支付密码");
                        CommonUtil.startActivity(CartActivity.this, view, PayPwdActivity.class, null);
                        return;
                    }
                    View v = LayoutInflater.from(CartActivity.this).inflate(R.layout.dialog_paypassword, null);
                    // The dialog can't be cancelled, so only the cancel button or a submitted
                    // payment closes it.
                    final AlertDialog dialog = new AlertDialog.Builder(CartActivity.this).setView(v).setCancelable(false).create();

                    final GridPasswordView edit = ((GridPasswordView) v.findViewById(R.id.edit));
                    edit.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                        @Override
                        public void onTextChanged(String psw) {

                        }

                        @Override
                        public void onInputFinish(String psw) {
                            // Fires when the password grid is full; only the MD5 of the password
                            // is sent.
                            mPresenter.pay(orderId, 0, Md5.getMD5(psw));
                            dialog.dismiss();
                        }
                    });
                    TextView confirm = (TextView) v.findViewById(R.id.confirm);
                    TextView cancel = (TextView)v. findViewById(R.id.cancel);
                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String pwd = edit.getPassWord();
                            // This path sends the payment and closes the dialog, as a finished
                            // input does.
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


                    break;
                case R.id.ll_alipay:
                    mPresenter.pay(orderId, 1, null);
                    break;
                default:

            }
        }
    };

    @Override
    public void payOrder(SimpleOrder order) {
        // The sheet opens before orderId is stored; the id is read only when the user clicks a
        // payment method, so it is set by then.
        paySheet.show();
        orderId = order.getOrderId();
    }

    @Override
    public void pay(final PayBean pay) {
        paySheet.dismiss();
        // The cases match the codes passed in onPayTypeClick; a balance payment needs no further
        // step, so success is reported at once.
        switch (pay.getPayType()) {
            case 0: //余额支付
                showTipMessage("支付成功");
                // 删除购物车中对应的商品
                String cartIds = getCartIds();
                mPresenter.deleteCart(cartIds);
                break;
            case 1: //支付宝支付
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(CartActivity.this);
                        // 调用支付接口，获取支付结果
                        String result = alipay.pay(pay.getPayToken(), true);
                        // Runs on the worker thread; the result string goes to mHandler, which
                        // parses it on its own thread.
                        Message msg = new Message();
                        msg.what = 46;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // 在子线程中调用支付
                Thread payThread = new Thread(payRunnable);
                payThread.start();
                break;
            case 2: //微信支付
                // The server's pay token is passed to CommonUtil.doWxPay along with the API
                // registered in initViews.
                CommonUtil.doWxPay(msgApi,pay.getPayToken());
                break;
        }

    }
}
