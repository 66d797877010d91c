/*
 * Trims the entered name, refuses an empty one with a tip, and otherwise returns it with RESULT_OK
 * before finishing. The screen saves nothing itself. Leaving with back returns the default
 * cancelled result without a nickname.
 */
package top.sydedor.yonggeche.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import top.sydedor.ui.base.BaseActivity;
import top.sydedor.ui.base.MvpView;
import top.sydedor.ui.base.Presenter;
import top.sydedor.yonggeche.R;

/**
 * Asks for a new nickname and hands it back to the caller under the "nickname" extra; the caller
 * saves it.
 */
public class ModifyNameActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.button)
    Button button;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_modify_name;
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
        txtTitle.setText("修改昵称");
        button.setOnClickListener(this);
    }

    @Override
    protected MvpView obtainMvpView() {
        // Neither a view nor a presenter is needed, as nothing is sent from this screen.
        return null;
    }

    @Override
    protected Presenter obtainPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Because of the trim, a name made only of spaces is refused, and a kept name has no
        // leading or trailing spaces.
        String name = editName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showTipMessage("请输入昵称");
            return;
        }
        Intent data = new Intent();
        data.putExtra("nickname", name);
        // setResult comes before finish so that the caller receives this intent.
        setResult(RESULT_OK, data);
        finish();
    }
}
