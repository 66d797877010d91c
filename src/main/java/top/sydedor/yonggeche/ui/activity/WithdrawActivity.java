/*
 * Withdraws an amount, up to a limit passed in the intent, to a chosen bank card after the user
 * enters a payment password. initViews registers on the app event bus, reads the limit and the
 * withdraw_status flag, and limits the amount field to two decimals. It also builds the
 * card-picker sheet and requests the card list, which initList loads into the sheet. A BankCard
 * posted on the bus reaches chooseCard and fills the card fields. The submit button checks the
 * input, then opens a password dialog that sends the password's MD5 to one of two presenter calls
 * chosen by status. The bus registration made in initViews is removed in onDestroy.
 */
package top.sydedor.yonggeche.ui.activity;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jungly.gridpasswordview.GridPasswordView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.BankCard;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.util.CommonUtil;
import top.sydedor.widget.BottomSheet;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.adapter.TextCardAdapter;
import top.sydedor.yonggeche.ui.mvpview.WithdrawMvpView;
import top.sydedor.yonggeche.ui.presenter.WithdrawPresenter;
import top.sydedor.yonggeche.util.Md5;

public class WithdrawActivity extends BaseActivity<WithdrawMvpView, WithdrawPresenter> implements WithdrawMvpView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edit_money)
    EditText editMoney;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.txt_card)
    TextView txtCard;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    /**
     * Upper limit from the intent extra "money"; an amount equal to it is accepted and only a
     * larger one is refused.
     */
    private double maxMoney;
    /**
     * True routes the withdrawal to businessWithdraw, false to withdrawMoney.
     */
    private boolean status;
    TextCardAdapter adapter;
    BottomSheet bottomSheet;
    private List<BankCard> cards = new ArrayList<>();
    /**
     * Fields of the chosen card, null until chooseCard runs; an empty account blocks submission.
     */
    private String account;
    private String type;
    private String name;
    private int accountId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_with_draw;
    }

    @Override
    protected void initViews() {

        // Paired with the unregister in onDestroy, so the bus keeps no reference to a destroyed
        // activity.
        AppService.getBus().register(this);
        txtTitle.setText("提现");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        maxMoney = getIntent().getExtras().getDouble("money");
        status = getIntent().getExtras().getBoolean("withdraw_status");
        editMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // A "." typed into an empty field becomes "0.". Once the text holds a point followed by
        // two digits (for example "12.34", where ".34" has length 3), insertions after the point
        // are dropped, which allows at most two decimals. Insertions before the point still pass,
        // and returning null keeps the typed input unchanged.
        editMoney.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if (source.equals(".") && dest.toString().length() == 0) {
                            return "0.";
                        }
                        if (dest.toString().contains(".")) {
                            int index = dest.toString().indexOf(".");
                            if (dest.toString().substring(index).length() == 3 && dstart > index) {
                                return "";
                            }
                        }
                        return null;
                    }
                }
        });

        // The adapter shares the cards list, which initList changes in place.
        adapter = new TextCardAdapter(this, cards);
        rlCard.setOnClickListener(this);
        button.setOnClickListener(this);
        initSheet();
        mPresenter.fetchCardList();
    }


    private void initSheet() {
        View view = LayoutInflater.from(this).inflate(R.layout.sheet_recycler_view, null);
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);

        bottomSheet = new BottomSheet.Builder(this)
                .setTitle("选择银行卡")
                .setCustomView(view)
                .build();
    }

    @Override
    protected WithdrawMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected WithdrawPresenter obtainPresenter() {
        mPresenter = new WithdrawPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_card:
                bottomSheet.show();
                break;
            case R.id.button:
                // Checks run in order: payment password set, amount entered, card chosen, amount
                // within the limit. The first failure shows a tip and stops, and a missing
                // password also opens PayPwdActivity.
                if (!GenApplication.isPwdSet) {
                    showTipMessage("您还未设置支付密码");
                    CommonUtil.startActivity(this, v, PayPwdActivity.class, null);
                    return;
                }
                String money = editMoney.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    showTipMessage("请输入提现金额");
                    return;
                }
                if (TextUtils.isEmpty(account)) {
                    showTipMessage("请选择银行卡");
                    return;
                }
                // "0." from the filter parses as 0.0.
                double realMoney = Double.valueOf(money);
                if (realMoney > maxMoney) {
                    showTipMessage("提现金额超过上限");
                    return;
                }

                View view = LayoutInflater.from(this).inflate(R.layout.dialog_paypassword, null);
                // Not cancelable, so the dialog closes only through cancel, confirm or a completed
                // password entry.
                final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();
                final GridPasswordView edit = (GridPasswordView) view.findViewById(R.id.edit);
                edit.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                    @Override
                    public void onTextChanged(String psw) {

                    }

                    @Override
                    public void onInputFinish(String psw) {

                        if (status) {
                            mPresenter.businessWithdraw(accountId, name, type, account,
                                    BigDecimal.valueOf(realMoney), Md5.getMD5(psw));

                        } else {
                            mPresenter.withdrawMoney(accountId, name, type, account, BigDecimal.valueOf(realMoney), Md5.getMD5(psw));
                        }

                        dialog.dismiss();
                    }
                });


                TextView confirm = (TextView) view.findViewById(R.id.confirm);
                TextView cancel = (TextView) view.findViewById(R.id.cancel);
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Submits whatever has been entered so far, which may be fewer digits than
                        // the grid holds.
                        String pwd = edit.getPassWord();

                        if (status) {
                            mPresenter.businessWithdraw(accountId, name, type, account,
                                    BigDecimal.valueOf(realMoney), Md5.getMD5(pwd));

                        } else {
                            mPresenter.withdrawMoney(accountId, name, type, account, BigDecimal.valueOf(realMoney), Md5.getMD5(pwd));
                        }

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
        }
    }

    /**
     * Replaces the cards with the new list; an empty list shows a hint and disables the card row,
     * so the sheet cannot be opened.
     */
    @Override
    public void initList(List<BankCard> bankCards) {

        cards.clear();
        cards.addAll(bankCards);
        if (cards.isEmpty()) {
            txtCard.setText("您还没有添加银行卡");
            rlCard.setEnabled(false);
        }


        adapter.notifyDataSetChanged();
    }

    /**
     * Closes the screen once the presenter reports the withdrawal succeeded.
     */
    @Override
    public void success() {
        finish();
    }

    @Subscribe
    public void chooseCard(BankCard bankCard) {
        bottomSheet.dismiss();
        name = bankCard.getName();
        account = bankCard.getNum();
        type = bankCard.getChannel();
        accountId = bankCard.getId();
        txtCard.setText(type + " " + account);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppService.getBus().unregister(this);
    }
}
