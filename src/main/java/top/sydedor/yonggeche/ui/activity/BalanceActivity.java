/*
 * Shows the personal wallet balance and links to the withdraw, top-up, detail, bank card and
 * payment password screens. The presenter delivers the balance through initWallet, which both
 * displays it and keeps it in balance for the withdraw screen. The wallet is fetched in initViews
 * and again in each onResume, so values changed on another screen show on return. WITHDRAW_STATUS
 * is passed as false here, while BusinessBalanceActivity passes true to the same screens.
 */
package top.sydedor.yonggeche.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import top.sydedor.model.gen.pojo.Wallet;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.model.constant.GenConstant;
import top.sydedor.yonggeche.ui.mvpview.BalanceMvpView;
import top.sydedor.yonggeche.ui.presenter.BalancePresenter;

public class BalanceActivity extends BaseActivity<BalanceMvpView, BalancePresenter>
        implements BalanceMvpView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.rl_withdraw)
    RelativeLayout rlWithdraw;
    @BindView(R.id.rl_charge)
    RelativeLayout rlCharge;
    @BindView(R.id.rl_detail)
    RelativeLayout rlDetail;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.rl_pwd)
    RelativeLayout rlPwd;
    /**
     * Last balance from initWallet. It stays zero until the first response, so a withdraw tap
     * before then passes 0.0.
     */
    double balance;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_balance;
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
        txtTitle.setText("账户余额");
        rlWithdraw.setOnClickListener(this);
        rlCharge.setOnClickListener(this);
        rlDetail.setOnClickListener(this);
        rlCard.setOnClickListener(this);
        rlPwd.setOnClickListener(this);
        mPresenter.getUserWallet();
    }

    @Override
    protected BalanceMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected BalancePresenter obtainPresenter() {
        mPresenter = new BalancePresenter();
        return mPresenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getUserWallet();
    }

    /**
     * Each row opens its own screen. Only withdraw and detail get a Bundle; the rest pass null.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.rl_withdraw:
                bundle = new Bundle();
                // Passes the cached balance, for example 120.5 once initWallet has stored it.
                bundle.putDouble(GenConstant.MONEY, balance);
                bundle.putBoolean(GenConstant.WITHDRAW_STATUS, false);
                CommonUtil.startActivity(this, v, WithdrawActivity.class, bundle);
                break;
            case R.id.rl_charge:
                CommonUtil.startActivity(this, v, ChargeActivity.class, null);
                break;
            case R.id.rl_detail:
                bundle = new Bundle();
                bundle.putBoolean(GenConstant.WITHDRAW_STATUS, false);
                CommonUtil.startActivity(this, v, WithdrawListActivity.class, bundle);
                break;
            case R.id.rl_card:
                CommonUtil.startActivity(this, v, CardListActivity.class, null);
                break;
            case R.id.rl_pwd:
                CommonUtil.startActivity(this, v, PayPwdActivity.class, null);
                break;
        }
    }

    /**
     * Concatenates the value after ¥, so the shown text follows Java's default string form of the
     * number.
     */
    @Override
    public void initWallet(Wallet wallet) {
        txtMoney.setText("¥" + wallet.getBalance());
        balance = wallet.getBalance();
    }
}
