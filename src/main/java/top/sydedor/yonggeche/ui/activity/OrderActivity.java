/*
 * Hosts the order list as five tabbed BaseOrderFragment pages, each given a different "status"
 * argument, and handles actions raised from those pages. Order actions arrive as OrderEvent
 * objects on the AppService bus, which this activity joins in initViews and leaves in onDestroy.
 * orderEvent turns each status code into a presenter call, a screen launch or the cancel dialog.
 * Cancelling happens in two steps: the event records the order id and shows the dialog, and the
 * dialog's confirm button later sends that id with the chosen reason. refreshCurrentPage reloads
 * whichever tab is showing.
 */
package top.sydedor.yonggeche.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.OrderIndex;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.model.event.OrderEvent;
import top.sydedor.yonggeche.ui.adapter.TabViewPagerAdapter;
import top.sydedor.yonggeche.ui.fragment.BaseOrderFragment;
import top.sydedor.yonggeche.ui.mvpview.OrderMvpView;
import top.sydedor.yonggeche.ui.presenter.OrderPresenter;

public class OrderActivity extends BaseActivity<OrderMvpView, OrderPresenter> implements OrderMvpView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private TabViewPagerAdapter adapter;
    /**
     * Titles and fragments are parallel lists: index i in each is the same tab, and
     * refreshCurrentPage depends on that order.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private BaseOrderFragment allFrag;
    private BaseOrderFragment waitFrag;
    private BaseOrderFragment unFinishFrag;
    private BaseOrderFragment finishedFrag;
    private BaseOrderFragment cancelFrag;
    /**
     * The dialog and its child views are built once in initCancelSheet and reused for every cancel
     * request.
     */
    AlertDialog cancelDialog;
    LinearLayout ll1;
    ImageView img1;
    LinearLayout ll2;
    ImageView img2;
    LinearLayout ll3;
    ImageView img3;
    EditText edit;
    TextView confirm;
    TextView cancel;
    /**
     * Starts as the first option's text, matching that option. A row tap changes it, and typed
     * text replaces it on confirm.
     */
    String reason = "拍错了";
    /**
     * Set by orderEvent when a cancel is requested and read when confirm is tapped.
     */
    int cancelOrderId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initViews() {
        // Registered before anything else so events from the pages can reach orderEvent. The
        // unregister in onDestroy balances it.
        AppService.getBus().register(this);
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txtTitle.setText("我的订单");
        titles.add("全部");
        titles.add("待支付");
        titles.add("未完成");
        titles.add("已完成");
        titles.add("已取消");
        allFrag = new BaseOrderFragment();
        Bundle allArgs = new Bundle();
        // The pages differ only by this status argument: -1, 0, 1, 7 and 99, in tab order.
        allArgs.putInt("status", -1);
        allFrag.setArguments(allArgs);
        waitFrag = new BaseOrderFragment();
        Bundle waitArgs = new Bundle();
        waitArgs.putInt("status", 0);
        waitFrag.setArguments(waitArgs);
        unFinishFrag = new BaseOrderFragment();
        Bundle unFinishArgs = new Bundle();
        unFinishArgs.putInt("status", 1);
        unFinishFrag.setArguments(unFinishArgs);
        finishedFrag = new BaseOrderFragment();
        Bundle finishedArgs = new Bundle();
        finishedArgs.putInt("status", 7);
        finishedFrag.setArguments(finishedArgs);
        cancelFrag = new BaseOrderFragment();
        Bundle cancelArgs = new Bundle();
        cancelArgs.putInt("status", 99);
        cancelFrag.setArguments(cancelArgs);
        fragments.add(allFrag);
        fragments.add(waitFrag);
        fragments.add(unFinishFrag);
        fragments.add(finishedFrag);
        fragments.add(cancelFrag);
        // The adapter gets the same fragment instances kept in the fields, so refreshCurrentPage
        // can call them directly.
        adapter = new TabViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(adapter);
        tab.setupWithViewPager(viewpager);
        mPresenter.getPasswordSet();
        // 自定义取消订单dialog内容
        initCancelSheet();
    }

    /**
     * Inflates the cancel layout once and keeps its views in fields. Row taps and confirm all
     * write to the shared reason field, so the last action before confirm decides what is sent.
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
                // All icons are cleared before one is checked, so exactly one row stays marked.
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
                // Non-blank typed text overrides the selected row. With row two chosen and "late"
                // typed, "late" is sent; with blank text, the row's reason is sent.
                if (!TextUtils.isEmpty(edit.getText().toString().trim())) {
                    reason = edit.getText().toString().trim();
                }
                mPresenter.cancelOrder(cancelOrderId, reason);
                cancelDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
            }
        });
        // The dialog is not cancelable, so back presses and outside taps do not close it; only
        // confirm or cancel does. Selections and typed text remain when it is shown again because
        // the same view is reused.
        cancelDialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();
    }

    private void resetImage() {
        img1.setImageResource(R.mipmap.ic_check);
        img2.setImageResource(R.mipmap.ic_check);
        img3.setImageResource(R.mipmap.ic_check);
    }

    @Override
    protected OrderMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected OrderPresenter obtainPresenter() {
        mPresenter = new OrderPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {}

    @Override
    public void initList(List<OrderIndex> orderIndices) {

    }

    @Override
    public void refreshCurrentPage() {
        // Item indices follow the order in which fragments were added. An index outside 0..4 does
        // nothing.
        switch (viewpager.getCurrentItem()) {
            case 0:
                allFrag.onRefresh();
                break;
            case 1:
                waitFrag.onRefresh();
                break;
            case 2:
                unFinishFrag.onRefresh();
                break;
            case 3:
                finishedFrag.onRefresh();
                break;
            case 4:
                cancelFrag.onRefresh();
                break;
        }
    }

    @Subscribe
    public void orderEvent(final OrderEvent event) {
        int orderId = event.getOrderId();
        int status = event.getStatus();
        // Only the two screens launched below use this bundle, under the key "order".
        Bundle bundle = new Bundle();
        bundle.putInt("order", orderId);
        switch (status) {
            case 1: // 支付
                showTipMessage("支付");
                break;
            case 2: // 取消订单
                // Showing the dialog before storing the id works because the id is read only when
                // confirm is tapped later.
                cancelDialog.show();
                cancelOrderId = orderId;
                break;
            case 3: // 领取车辆
                mPresenter.getCar(orderId);
                break;
            case 4: // 归还车辆
                mPresenter.returnCar(orderId);
                break;
            case 5: // 评价
                Intent intent = new Intent(this, CommentActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case 6:
                Intent involveIntent = new Intent(this, InvolveActivity.class);
                involveIntent.putExtras(bundle);
                startActivity(involveIntent);
                break;
            // Codes not listed here, such as 7, are ignored.
            case 8:
                mPresenter.getHireCar(orderId);
                break;
            case 9:
                mPresenter.returnHireCar(orderId);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further bus events from reaching this activity after it is
        // destroyed.
        AppService.getBus().unregister(this);
    }
}
