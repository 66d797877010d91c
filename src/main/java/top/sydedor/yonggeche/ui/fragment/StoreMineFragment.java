/*
 * Builds the store owner's "mine" tab. Views and clicks are wired in initViews; onResume and
 * pull-to-refresh both call onRefresh, which asks StoreMinePresenter for the store and the wallet,
 * and the answers come back through refreshStoreInfo and setUpWallet. refreshStoreInfo also stores
 * the store's mode, which the mode row passes to ModeActivity. The sign-out button asks for
 * confirmation, calls the presenter's logout, and on success logOutSuccess clears the session and
 * restarts at MainActivity. autoProgress drives the pull spinner.
 */
package top.sydedor.yonggeche.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Store;
import top.sydedor.model.gen.pojo.Wallet;
import top.sydedor.ui.base.BaseFragment;
import top.sydedor.util.CommonUtil;
import top.sydedor.util.GenUIUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.model.constant.GenConstant;
import top.sydedor.yonggeche.ui.activity.BusinessBalanceActivity;
import top.sydedor.yonggeche.ui.activity.DiscountActivity;
import top.sydedor.yonggeche.ui.activity.MainActivity;
import top.sydedor.yonggeche.ui.activity.ModeActivity;
import top.sydedor.yonggeche.ui.activity.StoreProfileActivity;
import top.sydedor.yonggeche.ui.mvpview.StoreMineMvpView;
import top.sydedor.yonggeche.ui.presenter.StoreMinePresenter;

/**
 * The store's "mine" tab: its photo, name and balance, links to its profile, wallet, coupons and
 * order-taking mode, and sign-out. Every resume and pull reloads the store and the wallet.
 */
public class StoreMineFragment extends BaseFragment<StoreMineMvpView, StoreMinePresenter>
        implements StoreMineMvpView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.fl_statusBarHolder)
    FrameLayout flStatusBarHolder;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.rl_store)
    RelativeLayout rlStore;
    @BindView(R.id.rl_money)
    RelativeLayout rlMoney;
    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.rl_activity)
    RelativeLayout rlActivity;
    @BindView(R.id.rl_mode)
    RelativeLayout rlMode;
    @BindView(R.id.txt_mode)
    TextView txtMode;
    @BindView(R.id.button)
    Button button;
    /**
     * The store's order-taking mode as ModeActivity reads it: 0 manual, 1 automatic.
     */
    private int mode;

    @Override
    protected int getContentViewId() {
        return R.layout.frag_store_mine;
    }

    @Override
    protected void initViews() {
        // Sizes the placeholder to the status bar height so the header starts below it.
        flStatusBarHolder.getLayoutParams().height = GenUIUtil.getStatusBarHeight();
        // The spinner uses the primary color only; it is listed twice.
        swipe.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary);
        swipe.setOnRefreshListener(this);
        rlStore.setOnClickListener(this);
        rlMoney.setOnClickListener(this);
        rlActivity.setOnClickListener(this);
        rlMode.setOnClickListener(this);
        button.setOnClickListener(this);
    }

    @Override
    protected StoreMineMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected StoreMinePresenter obtainPresenter() {
        mPresenter = new StoreMinePresenter();
        return mPresenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume shows changes made in the profile, balance or mode screens on
        // return.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Two independent requests; refreshStoreInfo and setUpWallet may run in either order.
        mPresenter.fetchBusinessInfo();
        mPresenter.fetchBusinessWallet();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_store:
                CommonUtil.startActivity(getActivity(), v, StoreProfileActivity.class, null);
                break;
            case R.id.rl_money:
                CommonUtil.startActivity(getActivity(), v, BusinessBalanceActivity.class, null);
                break;
            case R.id.rl_activity:
                CommonUtil.startActivity(getActivity(), v, DiscountActivity.class, null);
                break;
            case R.id.rl_mode:
                Bundle bundle = new Bundle();
                // Passes the last loaded mode, so it stays 0 until the first refreshStoreInfo has
                // run.
                bundle.putInt(GenConstant.MODE, mode);
                CommonUtil.startActivity(getActivity(), v, ModeActivity.class, bundle);
                break;
            case R.id.button:
                // Confirming calls the presenter's logout, whose success comes back through
                // logOutSuccess; cancelling only dismisses the dialog.
                GenUIUtil.showTipDialog(getContext(), "确认退出登录吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.logout();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GenUIUtil.dismissTipDialog();
                    }
                });
                break;
        }
    }

    @Override
    public void refreshStoreInfo(Store store) {
        // imgs is a comma list of photos; the first one is the store's picture.
        if (!TextUtils.isEmpty(store.getImgs())) {
            // An empty or null imgs falls back to the default icon, so Glide is never given an
            // empty url.
            Glide.with(getContext()).load(store.getImgs().split(",")[0]).dontAnimate().centerCrop().into(imgAvatar);
        } else {
            imgAvatar.setImageResource(R.mipmap.ic_default_icon);
        }
        txtName.setText(store.getName());
        mode = store.getAutoTake();
        // Any value other than 1 is shown as manual.
        txtMode.setText(mode == 1 ? "自动接单" : "手动接单");
    }

    @Override
    public void setUpWallet(Wallet wallet) {
        txtMoney.setText("¥" + wallet.getBalance());
    }

    /**
     * Resets the user and the store id as the customer's logout does (the presenter resets the
     * token), then opens the customer home in place of every screen.
     */
    @Override
    public void logOutSuccess() {
        // The in-memory user and store ids are zeroed before the persisted ones, so nothing still
        // running sees the old store.
        GenApplication.clear();
        GenApplication.sUid = 0;
        GenApplication.storeId = 0;
        // The persisted role, uid, store id and time stamp are zeroed too, so the next launch does
        // not restore the store session.
        AppService.getPreferencesHelper().saveConfig("role", 0);
        AppService.getPreferencesHelper().saveConfig("uid", 0);
        AppService.getPreferencesHelper().saveConfig("storeId", 0);
        AppService.getPreferencesHelper().saveConfig("time_stamp", 0L);
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // NEW_TASK with CLEAR_TASK finishes every activity in the task, so Back cannot return to
        // the store screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void autoProgress(boolean show, String message) {
        // The null check covers calls made while views are unbound; the message is ignored and
        // only the pull spinner shows progress.
        if (swipe != null) {
            swipe.setRefreshing(show);
        }
    }
}
