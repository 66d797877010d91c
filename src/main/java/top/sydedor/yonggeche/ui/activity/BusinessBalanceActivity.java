/*
 * Shows the business wallet balance with withdraw, detail and bank card entries.
 * fetchBusinessWallet runs in initViews and in each onResume, and the presenter answers through
 * setUpWallet, which caches the balance in money and displays it. Withdraw and detail pass
 * WITHDRAW_STATUS as true, where BalanceActivity passes false, so those shared screens receive a
 * flag that differs between the two wallets.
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
import top.sydedor.yonggeche.ui.mvpview.BusinessBalanceMvpView;
import top.sydedor.yonggeche.ui.presenter.BusinessBalancePresenter;

public class BusinessBalanceActivity extends BaseActivity<BusinessBalanceMvpView, BusinessBalancePresenter>
        implements BusinessBalanceMvpView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.rl_withdraw)
    RelativeLayout rlWithdraw;
    @BindView(R.id.rl_detail)
    RelativeLayout rlDetail;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    /**
     * Cached balance from setUpWallet. It stays 0.0 until the first answer, so an early withdraw
     * tap passes zero.
     */
    private double money;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_business_balance;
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
        mPresenter.fetchBusinessWallet();

        rlWithdraw.setOnClickListener(this);
        rlDetail.setOnClickListener(this);
        rlCard.setOnClickListener(this);
    }

    @Override
    protected BusinessBalanceMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected BusinessBalancePresenter obtainPresenter() {
        mPresenter = new BusinessBalancePresenter();
        return mPresenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.fetchBusinessWallet();
    }

    /**
     * Each of the three rows opens one screen. The bank card list opens with no extras, the same
     * as from the personal wallet.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.rl_withdraw:
                bundle = new Bundle();
                // Sends the cached balance together with the true flag to WithdrawActivity.
                bundle.putDouble(GenConstant.MONEY, money);
                bundle.putBoolean(GenConstant.WITHDRAW_STATUS, true);
                CommonUtil.startActivity(this, v, WithdrawActivity.class, bundle);
                break;
            case R.id.rl_detail:
                bundle = new Bundle();
                bundle.putBoolean(GenConstant.WITHDRAW_STATUS, true);
                CommonUtil.startActivity(this, v, WithdrawListActivity.class, bundle);
                break;
            case R.id.rl_card:
                CommonUtil.startActivity(this, v, CardListActivity.class, null);
                break;
        }
    }

    /**
     * Stores the balance before displaying it, so the field and the text always agree. A balance
     * of 50 shows as ¥ followed by the number's default string form.
     */
    @Override
    public void setUpWallet(Wallet wallet) {
        money = wallet.getBalance();
        txtMoney.setText("¥" + money);
    }
}
