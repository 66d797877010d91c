/*
 * Drives one screen that either creates an account or resets a password, picked by the boolean
 * "status" intent extra. Four text watchers keep one flag per input field; those flags and the
 * agreement checkbox flag decide whether the submit button is enabled, and the phone flag alone
 * decides whether the send-code control is. Taps go through onClick, which checks the input and
 * hands work to RegisterPresenter. Results come back through onSmsCode, onRegister and onFindPwd.
 * A 60-second countdown built in initViews locks the send-code control after each code is sent and
 * is cancelled in onDestroy.
 */
package top.sydedor.yonggeche.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rengwuxian.materialedittext.MaterialEditText;

import top.sydedor.model.gen.pojo.User;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.mvpview.RegisterMvpView;
import top.sydedor.yonggeche.ui.presenter.RegisterPresenter;

/**
 * The activity is its own MVP view, so the presenter reports results back through the
 * RegisterMvpView callbacks at the end of this class.
 */
public class RegisterActivity extends BaseActivity<RegisterMvpView, RegisterPresenter> implements RegisterMvpView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edit_phone)
    MaterialEditText editPhone;
    @BindView(R.id.edit_pwd)
    MaterialEditText editPwd;
    @BindView(R.id.edit_code)
    MaterialEditText editCode;
    @BindView(R.id.edit_re)
    MaterialEditText editRe;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.txt_code)
    TextView txtCode;

    @BindView(R.id.img_check)
    ImageView imgCheck;
    @BindView(R.id.txt_agreement)
    TextView txtAgreement;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;

    /**
     * Created once in initViews, started in onSmsCode and cancelled in onDestroy, so it never runs
     * longer than the activity.
     */
    private CountDownTimer mTimer;
    // true: register a new account, false: reset the password
    private boolean status = true;
    /**
     * Agreement checkbox state. It starts true, so a fully filled form can be submitted without
     * touching the checkbox; img_check clicks toggle it.
     */
    private boolean checked = true;

    /**
     * Each has* flag only means the matching field is non-blank after trimming. Length, format and
     * match rules are checked later in onClick.
     */
    private boolean hasPhone = false;
    private boolean hasCode = false;
    private boolean hasPwd = false;
    private boolean hasRe = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_register;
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
        // Overwrites the field's default. Bundle.getBoolean returns false when the key is missing,
        // which would select password-reset mode.
        status = getIntent().getExtras().getBoolean("status");
        if (status) {
            txtTitle.setText(getString(R.string.register));
        } else {
            // Hiding the agreement row does not change checked, which stays true, so reset mode is
            // never blocked by the checkbox.
            llCheck.setVisibility(View.GONE);
            txtTitle.setText(getString(R.string.modify_pwd));
        }

        // Both controls start disabled because every field is empty at this point; the watchers
        // enable them as text arrives.
        enableCode(false);
        enableBtn(false);
        button.setOnClickListener(this);
        txtCode.setOnClickListener(this);

        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming makes a field of only spaces count as empty.
                String phone = editable.toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    hasPhone = true;
                } else {
                    hasPhone = false;
                }
                // Every watcher recomputes the same five-flag condition, so the button state is
                // correct whichever field changed last.
                enableBtn(hasPhone && hasCode && hasPwd && checked && hasRe);
                // The send-code control depends only on a phone value being present. Its format is
                // checked when it is tapped.
                enableCode(hasPhone);
            }
        });

        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String code = editable.toString().trim();
                if (!TextUtils.isEmpty(code)) {
                    hasCode = true;
                } else {
                    hasCode = false;
                }
                enableBtn(hasPhone && hasCode && hasPwd && checked && hasRe);
            }
        });

        editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String pwd = editable.toString().trim();
                if (!TextUtils.isEmpty(pwd)) {
                    hasPwd = true;
                } else {
                    hasPwd = false;
                }
                enableBtn(hasPhone && hasCode && hasPwd && checked && hasRe);
            }
        });

        editRe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String re = editable.toString().trim();
                if (!TextUtils.isEmpty(re)) {
                    hasRe = true;
                } else {
                    hasRe = false;
                }
                enableBtn(hasPhone && hasCode && hasPwd && checked && hasRe);
            }
        });

        // Runs 60 seconds with a tick every second.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                txtCode.setEnabled(false);
                txtCode.setBackgroundColor(getResources().getColor(R.color.grey_500));
                txtCode.setTextColor(getResources().getColor(R.color.white));
                // Integer division floors the remaining time. For example, 59,987 ms remaining
                // shows 59, so the label counts down in whole seconds.
                txtCode.setText("已发送 " + l / 1000 + "s");
            }

            // Restores the enabled look that onTick replaced: primary-coloured text on white.
            @Override
            public void onFinish() {
                txtCode.setEnabled(true);
                txtCode.setBackgroundColor(getResources().getColor(R.color.white));
                txtCode.setTextColor(getResources().getColor(R.color.colorPrimary));
                txtCode.setText(getString(R.string.send_code));
            }
        };

        imgCheck.setOnClickListener(this);
        txtAgreement.setOnClickListener(this);
    }

    /**
     * Half alpha gives a visual cue for the disabled state alongside setEnabled.
     */
    private void enableBtn(boolean enable) {
        if (enable) {
            button.setEnabled(true);
            button.setAlpha(1f);
        } else {
            button.setEnabled(false);
            button.setAlpha(0.5f);
        }
    }

    /**
     * Same enabled and alpha pattern as enableBtn, applied to the send-code control.
     */
    private void enableCode(boolean enable) {
        if (enable) {
            txtCode.setEnabled(true);
            txtCode.setAlpha(1f);
        } else {
            txtCode.setEnabled(false);
            txtCode.setAlpha(0.5f);
        }
    }

    @Override
    protected RegisterMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected RegisterPresenter obtainPresenter() {
        // Also stored in the inherited mPresenter field, because onClick and the SMS request call
        // it directly.
        mPresenter = new RegisterPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        // Read before the switch because the send-code and submit branches both need it.
        String phone = editPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.img_check:
                // The icon is swapped based on the old value before the flip, then the button is
                // re-evaluated, since checked is part of its condition.
                if (checked) {
                    imgCheck.setImageResource(R.mipmap.ic_check);
                } else {
                    imgCheck.setImageResource(R.mipmap.ic_check_s);
                }
                checked = !checked;
                enableBtn(hasPhone && hasCode && hasPwd && checked && hasRe);
                break;
            case R.id.txt_agreement:
                bundle = new Bundle();
                bundle.putString("path", "http://h5.app.example/license");
                CommonUtil.startActivity(this, view, WebActivity.class, bundle);
                break;
            case R.id.txt_code:
                // This is the real format check. hasPhone only ensured the field was not blank.
                if (!CommonUtil.isPhoneNumber(phone)) {
                    showTipMessage("请输入正确的手机号");
                    return;
                }

                // 2: code for registration, 1: code for password reset
                if (status)
                    mPresenter.fetchSmsCode(phone, 2);
                else
                    mPresenter.fetchSmsCode(phone, 1);

                break;

            case R.id.button:
                String pwd = editPwd.getText().toString().trim();
                String code = editCode.getText().toString().trim();
                String rePwd = editRe.getText().toString().trim();

                // The checks run in order and stop at the first failure, so only one tip shows per
                // tap.
                if (!CommonUtil.isPhoneNumber(phone)) {
                    showTipMessage("请输入正确的手机号");
                    return;
                }

                // The length is measured after trimming. For example, "12345 " trims to five
                // characters and is rejected.
                if (pwd.length() < 6) {
                    showTipMessage("密码长度不能小于六位");
                    return;
                }

                // The code cannot be empty here if the button was enabled. This check is a guard
                // for any other path into onClick.
                if (TextUtils.isEmpty(code)) {
                    showTipMessage("请输入短信验证码");
                    return;
                }

                // Compared after trimming both values, so "abc123" and " abc123" count as equal.
                if (!rePwd.equals(pwd)) {
                    showTipMessage("两次输入的密码不一致");
                    return;
                }

                // The same three values go to a different presenter call depending on the mode
                // chosen in initViews.
                if (status) {
                    mPresenter.register(phone, pwd, code);
                } else {
                    mPresenter.findPwd(phone, pwd, code);
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating views of a destroyed activity.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void onSmsCode() {
        showTipMessage("验证码已发送");
        // The countdown starts only when the presenter confirms the code was sent, not when the
        // control is tapped. A failed request leaves the control usable.
        mTimer.start();
    }

    @Override
    public void onRegister(User user) {
        // MainActivity is opened before finish(), so this screen is removed from the back stack
        // after a successful registration.
        CommonUtil.startActivity(this, button, MainActivity.class, null);
        finish();
    }

    @Override
    public void onFindPwd() {
        // After a reset there is no new screen; finishing returns to whichever activity opened
        // this one.
        showTipMessage("密码修改成功");
        finish();
    }
}
