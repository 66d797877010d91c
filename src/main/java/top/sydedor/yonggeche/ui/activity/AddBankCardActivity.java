/*
 * Validates a name and an account number, maps the checked radio button to a channel code, and
 * returns the three as one BankCard in the result intent before closing. Nothing is sent from
 * here. A back press leaves the result at its default, cancelled, with no card.
 */
package top.sydedor.yonggeche.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import top.sydedor.model.gen.pojo.BankCard;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.ui.base.BasePresenter;
import top.sydedor.ui.base.MvpView;
import top.sydedor.yonggeche.R;

/**
 * Collects a withdrawal account and hands it back to CardListActivity under "bankCard"; the caller
 * adds it on the server, so this screen needs no presenter.
 */
public class AddBankCardActivity extends BaseActivity<MvpView, BasePresenter<MvpView>> implements MvpView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_num)
    EditText editNum;
    @BindView(R.id.button)
    Button button;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_bank_card;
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
        txtTitle.setText("添加账户");
        button.setOnClickListener(this);
    }

    @Override
    protected MvpView obtainMvpView() {
        return this;
    }

    /**
     * No presenter is made, since the screen only builds an object and returns it.
     */
    @Override
    protected BasePresenter<MvpView> obtainPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Both fields are trimmed, so input of only spaces counts as empty.
        String name = editName.getText().toString().trim();
        String num = editNum.getText().toString().trim();
        // The name is checked first, so when both fields are empty only the name tip shows.
        if (TextUtils.isEmpty(name)) {
            showTipMessage("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(num)) {
            showTipMessage("请输入账号");
            return;
        }
        // The channel codes are the ones the server takes: AliPay, WxPay, cardPay.
        String channel;
        // Any id other than the two wallet buttons falls through to cardPay, including -1 when no
        // button is checked, so with nothing picked the card is saved as cardPay.
        switch (radio.getCheckedRadioButtonId()) {
            case R.id.rb_alipay:
                channel = "AliPay";
                break;
            case R.id.rb_wechat:
                channel = "WxPay";
                break;
            default:
                channel = "cardPay";
                break;
        }
        BankCard card = new BankCard();
        card.setName(name);
        card.setNum(num);
        card.setChannel(channel);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bankCard", card);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // The result has to be set before finish so that the caller gets RESULT_OK together with
        // the card.
        setResult(RESULT_OK, intent);
        finish();
    }
}
