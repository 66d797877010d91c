/*
 * Lets the user pick one of two order-receiving modes and submit the choice. The starting mode
 * comes from the "mode" int extra. Tapping a row only changes the local mode field and the two
 * check icons, and only the button sends the value through changeReceiveMode. The presenter
 * reports back through onSuccess, which shows a tip dialog and closes the activity once that
 * dialog is confirmed.
 */
package top.sydedor.yonggeche.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import top.sydedor.ui.base.BaseActivity;
import top.sydedor.util.GenUIUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.mvpview.ModeMvpView;
import top.sydedor.yonggeche.ui.presenter.ModePresenter;

public class ModeActivity extends BaseActivity<ModeMvpView, ModePresenter> implements ModeMvpView {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_manual)
    ImageView imgManual;
    @BindView(R.id.img_auto)
    ImageView imgAuto;
    @BindView(R.id.ll_manual)
    LinearLayout llManual;
    @BindView(R.id.ll_auto)
    LinearLayout llAuto;
    @BindView(R.id.button)
    Button button;
    /**
     * Local selection only; it reaches the presenter only when the button is pressed.
     */
    private int mode = 0;   // 0 值代表手动，1代表自动

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mode;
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
        txtTitle.setText("接单模式");
        llAuto.setOnClickListener(this);
        llManual.setOnClickListener(this);
        button.setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        // With no extras, mode stays 0. Bundle.getInt also returns 0 when the key is absent, so
        // both cases open with the first row checked.
        if (null != bundle) {
            mode = bundle.getInt("mode");
        }
        // ic_check_s marks the chosen row and ic_check marks the other. Any value other than 0 or
        // 1 leaves both icons as the layout sets them, and mode keeps that value until a row is
        // tapped.
        switch (mode) {
            case 0:
                imgManual.setImageResource(R.mipmap.ic_check_s);
                imgAuto.setImageResource(R.mipmap.ic_check);
                break;
            case 1:
                imgManual.setImageResource(R.mipmap.ic_check);
                imgAuto.setImageResource(R.mipmap.ic_check_s);
                break;
        }
    }

    @Override
    protected ModeMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected ModePresenter obtainPresenter() {
        mPresenter = new ModePresenter();
        return mPresenter;
    }

    /**
     * initViews registers this activity as the listener for both rows and the button, so all three
     * share this handler.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_manual:
                mode = 0;
                imgManual.setImageResource(R.mipmap.ic_check_s);
                imgAuto.setImageResource(R.mipmap.ic_check);
                break;
            case R.id.ll_auto:
                mode = 1;
                imgManual.setImageResource(R.mipmap.ic_check);
                imgAuto.setImageResource(R.mipmap.ic_check_s);
                break;
            case R.id.button:
                mPresenter.changeReceiveMode(mode);
                break;
        }
    }

    @Override
    public void onSuccess() {
        GenUIUtil.showTipDialog(this, "修改成功", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                GenUIUtil.dismissTipDialog();
                // The activity finishes only after the dialog button is pressed, so the user sees
                // the result first.
                finish();
            }
        });
    }
}
