/*
 * Lets the user set a payment password after an SMS check. Four text watchers each keep one has*
 * flag in step with whether their field holds non-blank text. Every watcher re-evaluates the
 * submit button from all four flags, and the phone watcher also controls the send-code link.
 * Tapping the link validates the phone number and asks the presenter for a code; the presenter's
 * onSmsCode callback then starts a 60 second countdown on the link. Submit validates every field
 * locally before passing the code and the MD5 of the password to the presenter.
 */
package top.sydedor.yonggeche.ui.activity;

import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.rengwuxian.materialedittext.MaterialEditText;

import top.sydedor.ui.base.BaseActivity;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.mvpview.PayPwdMvpView;
import top.sydedor.yonggeche.ui.presenter.PayPwdPresenter;
import top.sydedor.yonggeche.util.Md5;

/**
 * 支付密码
 */
public class PayPwdActivity extends BaseActivity<PayPwdMvpView, PayPwdPresenter> implements PayPwdMvpView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edit_phone)
    MaterialEditText editPhone;
    @BindView(R.id.edit_code)
    MaterialEditText editCode;
    @BindView(R.id.edit_pwd)
    MaterialEditText editPwd;
    @BindView(R.id.edit_re)
    MaterialEditText editRe;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.txt_code)
    TextView txtCode;
    /**
     * Created in initViews and started only from onSmsCode, so that callback must not arrive
     * before initViews has run; it is cancelled in onDestroy.
     */
    private CountDownTimer mTimer;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay_pwd;
    }

    @Override
    protected void initViews() {
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        txtTitle.setText("设置支付密码");
        // Both controls start disabled because every field starts empty; the watchers below are
        // the only thing that turns them back on.
        enableCode(false);
        enableBtn(false);
        button.setOnClickListener(this);
        txtCode.setOnClickListener(this);
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is trimmed, so a field holding only spaces counts as empty and keeps
                // the button off.
                String info = editable.toString().trim();
                if (!TextUtils.isEmpty(info)) {
                    hasPhone = true;
                } else {
                    hasPhone = false;
                }
                enableBtn(hasPhone && hasCode && hasPwd && hasRe);
                // Only the phone field decides whether a code can be requested; the other three
                // fields have no effect on the link.
                enableCode(hasPhone);
            }
        });
        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String info = editable.toString().trim();
                if (!TextUtils.isEmpty(info)) {
                    hasCode = true;
                } else {
                    hasCode = false;
                }
                enableBtn(hasPhone && hasCode && hasPwd && hasRe);
            }
        });
        editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String info = editable.toString().trim();
                if (!TextUtils.isEmpty(info)) {
                    hasPwd = true;
                } else {
                    hasPwd = false;
                }
                enableBtn(hasPhone && hasCode && hasPwd && hasRe);
            }
        });
        editRe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String info = editable.toString().trim();
                if (!TextUtils.isEmpty(info)) {
                    hasRe = true;
                } else {
                    hasRe = false;
                }
                enableBtn(hasPhone && hasCode && hasPwd && hasRe);
            }
        });
        // Counts 60 seconds in 1 second steps. onTick shows the whole seconds left: 42300 ms left
        // gives 42300 / 1000 = 42, so the text ends in 42s, because integer division drops the
        // fraction. Each tick disables the link again, so a phone edit that re-enables it during
        // the countdown lasts at most until the next tick.
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                txtCode.setEnabled(false);
                txtCode.setText("已发送 " + l / 1000 + "s");
                txtCode.setAlpha(0.7f);
            }

            @Override
            public void onFinish() {
                // Re-enables the link whether or not the phone field is still filled; the next
                // phone edit re-applies the phone rule.
                txtCode.setEnabled(true);
                txtCode.setText(getString(R.string.send_code));
                txtCode.setAlpha(1);
            }
        };
    }

    /**
     * These are declared after initViews but set at construction, so they are false before any
     * watcher fires.
     */
    private boolean hasPhone = false;
    private boolean hasCode = false;
    private boolean hasPwd = false;
    private boolean hasRe = false;

    /**
     * Alpha 0.5 dims the disabled button; alpha 1 shows it fully once all four fields are
     * non-blank.
     */
    private void enableBtn(boolean enable) {
        if (enable) {
            button.setEnabled(true);
            button.setAlpha(1);
        } else {
            button.setEnabled(false);
            button.setAlpha(0.5f);
        }
    }

    private void enableCode(boolean enable) {
        if (enable) {
            txtCode.setEnabled(true);
            txtCode.setAlpha(1);
        } else {
            txtCode.setEnabled(false);
            txtCode.setAlpha(0.5f);
        }
    }

    @Override
    protected void resumeViews() {

    }

    @Override
    protected PayPwdMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected PayPwdPresenter obtainPresenter() {
        // The presenter is kept in mPresenter as well as returned, because onClick and the other
        // callers reach it through that field.
        mPresenter = new PayPwdPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View view) {
        // Read before the switch because both branches validate the phone number the same way.
        String phone = editPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.button:
                String pwd = editPwd.getText().toString().trim();
                String code = editCode.getText().toString().trim();
                String rePwd = editRe.getText().toString().trim();
                // Checks run in this order and stop at the first failure, so one tap shows only
                // one tip: phone format, then password length, then code, then match. A password
                // of 12345 fails the length check (5 < 6) even when the confirmation matches it.
                if (!CommonUtil.isPhoneNumber(phone)) {
                    showTipMessage("请输入正确的手机号");
                    return;
                }
                if (pwd.length() < 6) {
                    showTipMessage("密码长度必须为六位");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showTipMessage("请输入短信验证码");
                    return;
                }
                if (!rePwd.equals(pwd)) {
                    showTipMessage("两次输入的密码不一致");
                    return;
                }
                // The phone number is not passed here; only the code and the MD5 hash of the
                // trimmed password go to the presenter.
                mPresenter.setPayPwd(code, Md5.getMD5(pwd));
                break;
            case R.id.txt_code:
                if (!CommonUtil.isPhoneNumber(phone)) {
                    showTipMessage("请输入正确的手机号");
                    return;
                }
                // The countdown is not started here; it waits for the presenter to report success
                // through onSmsCode.
                mPresenter.fetchSmsCode(phone);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating txtCode after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void onSmsCode() {
        showTipMessage("验证码已发送");
        // The link stays disabled while the timer runs, so another request can normally only be
        // made after onFinish.
        mTimer.start();
    }
}
