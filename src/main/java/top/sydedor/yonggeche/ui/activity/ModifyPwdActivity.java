/*
 * Collects the old password, a new password and its repeat, then submits a change. Each field's
 * TextWatcher sets a flag saying whether its trimmed text is non-blank. After every edit, the
 * button is enabled only when all three flags are set. A click checks length and match locally
 * before calling resetPwd with the trimmed old and new values, and success clears the fields.
 */
package top.sydedor.yonggeche.ui.activity;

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
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.mvpview.ModifyPwdMvpView;
import top.sydedor.yonggeche.ui.presenter.ModifyPwdPresenter;

public class ModifyPwdActivity extends BaseActivity<ModifyPwdMvpView, ModifyPwdPresenter> implements ModifyPwdMvpView {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit_old)
    MaterialEditText editOld;
    @BindView(R.id.edit_new)
    MaterialEditText editNew;
    @BindView(R.id.edit_re)
    MaterialEditText editRePwd;
    @BindView(R.id.button)
    Button button;
    /**
     * One flag per field, each true when that field's trimmed text is non-empty. The three are
     * combined after each edit in any field.
     */
    private boolean hasOld = false;
    private boolean hasNew = false;
    private boolean hasRePwd = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_modify_pwd;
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
        txtTitle.setText(R.string.modify_pwd);
        // The button starts disabled because all fields start empty and the watchers run only on
        // later edits.
        enableBtn(false);
        editOld.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Because the text is trimmed, a field holding only spaces counts as empty: "   "
                // keeps the button disabled.
                String info = s.toString().trim();
                if (!TextUtils.isEmpty(info)) {
                    hasOld = true;
                } else {
                    hasOld = false;
                }
                // Each watcher recomputes from all three flags, so clearing any one field disables
                // the button again.
                enableBtn(hasOld && hasNew && hasRePwd);
            }
        });
        editNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                String info = s.toString().trim();
                if (!TextUtils.isEmpty(info)) {
                    hasNew = true;
                } else {
                    hasNew = false;
                }
                enableBtn(hasOld && hasNew && hasRePwd);
            }
        });
        editRePwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                String info = s.toString().trim();
                if (!TextUtils.isEmpty(info)) {
                    hasRePwd = true;
                } else {
                    hasRePwd = false;
                }
                enableBtn(hasOld && hasNew && hasRePwd);
            }
        });
        button.setOnClickListener(this);
    }

    /**
     * The two branches keep the enabled state and the alpha in step, and half opacity marks the
     * disabled state.
     */
    private void enableBtn(boolean enable) {
        if (enable) {
            button.setEnabled(true);
            button.setAlpha(1.0f);
        } else {
            button.setEnabled(false);
            button.setAlpha(0.5f);
        }
    }

    @Override
    protected ModifyPwdMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected ModifyPwdPresenter obtainPresenter() {
        mPresenter = new ModifyPwdPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        // The values are trimmed again here, so the checks and the request use the same text the
        // flags were judged on.
        String old = editOld.getText().toString().trim();
        String newPwd = editNew.getText().toString().trim();
        String rePwd = editRePwd.getText().toString().trim();
        // Length is tested before equality. "abc12" (5 characters) is rejected for length even if
        // repeated correctly, and "abc123" against "abc124" fails the match. The old password is
        // only required to be non-blank, through the button state.
        if (newPwd.length() < 6) {
            showTipMessage("新密码需大于等于6位");
        } else if (!newPwd.equals(rePwd)) {
            showTipMessage("两次输入的新密码不一致");
        } else {
            mPresenter.resetPwd(old, newPwd);
        }
    }

    @Override
    public void success() {
        showTipMessage("修改成功");
        // Each setText("") fires its watcher, which clears that field's flag and leaves the button
        // disabled for the next attempt.
        editNew.setText("");
        editOld.setText("");
        editRePwd.setText("");
    }
}
