/*
 * Signs a user in by phone and password. Two text watchers keep hasPhone and hasPwd in step with
 * the fields and restyle the login button; pressing it checks the input and calls
 * mPresenter.login. The presenter reports back through onSucceed with the role, which is saved
 * under "role". Roles above 1 fetch the store via setUpStoreId and open StoreMainActivity, others
 * open MainActivity, and either path finishes this screen.
 */
package top.sydedor.yonggeche.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.rengwuxian.materialedittext.MaterialEditText;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Store;
import top.sydedor.ui.base.BaseActivity;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.mvpview.LoginMvpView;
import top.sydedor.yonggeche.ui.presenter.LoginPresenter;

public class LoginActivity extends BaseActivity<LoginMvpView,LoginPresenter> implements LoginMvpView{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edit_phone)
    MaterialEditText editPhone;
    @BindView(R.id.edit_pwd)
    MaterialEditText editPwd;
    @BindView(R.id.txt_forget_pwd)
    TextView txtForgetPwd;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.txt_register)
    TextView txtRegister;

    /**
     * Whether the phone and password fields hold non-blank text after trimming; both must be true
     * for the button's full-opacity look.
     */
    private boolean hasPhone =false;
    private boolean hasPwd = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_lgoin;
    }

    @Override
    protected void initViews() {
        txtTitle.setText(getString(R.string.login));

        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        txtForgetPwd.setOnClickListener(this);
        // Starts dimmed because both fields are empty on entry.
        enableBtn(false);
        editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed, so a password of only spaces counts as empty.
                String info = editable.toString().trim();
                if(!TextUtils.isEmpty(info)){
                    hasPwd = true;
                }else {
                    hasPwd =false;
                }
                enableBtn(hasPhone && hasPwd);
            }
        });
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String info = editable.toString().trim();
                if(!TextUtils.isEmpty(info)){
                    hasPhone = true;
                }else {
                    hasPhone =false;
                }
                enableBtn(hasPhone && hasPwd);
            }
        });
        txtRegister.setOnClickListener(this);
        button.setOnClickListener(this);
    }

    /**
     * Both branches leave the button enabled and only the alpha differs: 1.0 when both fields have
     * text, 0.5 otherwise. onClick therefore still checks the fields itself.
     */
    private void enableBtn(boolean enable){
        if(enable){
            button.setEnabled(true);
            button.setAlpha(1.0f);
        }else{
            button.setEnabled(true);
            button.setAlpha(0.5f);
        }
    }

    @Override
    protected LoginMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected LoginPresenter obtainPresenter() {
        mPresenter = new LoginPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        // One bundle serves both links; "status" is true from the register link and false from the
        // forgot-password link, and both open RegisterActivity.
        Bundle bundle = new Bundle();
        switch (v.getId()){
            case R.id.txt_register:
                bundle.putBoolean("status", true);
                CommonUtil.startActivity(this,v,RegisterActivity.class,bundle);
                break;
            case R.id.txt_forget_pwd:

                bundle.putBoolean("status", false);
                CommonUtil.startActivity(this,v,RegisterActivity.class,bundle);
                break;
            case R.id.button:
                String phone = editPhone.getText().toString().trim();
                String pwd = editPwd.getText().toString().trim();
                // The first failing check wins, in this order: empty phone, phone format, empty
                // password.
                if(TextUtils.isEmpty(phone)){
                    showTipMessage("请输入手机号");
                }else if(!CommonUtil.isPhoneNumber(phone)){
                    showTipMessage("手机号码格式错误");
                }else if(TextUtils.isEmpty(pwd)){
                    showTipMessage("请输入密码");
                }else {
                    mPresenter.login(phone,pwd);
                }
                break;
        }

    }

    /**
     * The role is saved before branching so that LauncherActivity reads it on the next start and
     * routes the same way.
     */
    @Override
    public void onSucceed(int role) {
        AppService.getPreferencesHelper().saveConfig("role",role);
        if(role>1){
            mPresenter.setUpStoreId();
        }else {
            CommonUtil.startActivity(this,button, MainActivity.class,null);
            finish();
        }
    }

    /**
     * Caches the store id both in GenApplication for this run and in preferences, where
     * LauncherActivity looks for it, so later starts skip the lookup.
     */
    @Override
    public void setUpStoreId(Store store) {
        GenApplication.storeId = store.getId();
        AppService.getPreferencesHelper().saveConfig("storeId",store.getId());
        CommonUtil.startActivity(this,button, StoreMainActivity.class,null);
        finish();
    }
}
