/*
 * Checks that the trimmed text is not empty, passes it to FeedbackPresenter, and closes with a
 * toast once the presenter calls feedbackSuccess. Until that call the screen stays open, with the
 * text still in the field.
 */
package top.sydedor.yonggeche.ui.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import top.sydedor.ui.base.BaseActivity;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.mvpview.FeedbackMvpView;
import top.sydedor.yonggeche.ui.presenter.FeedbackPresenter;

/**
 * Sends a piece of feedback text to the platform; the replies show in FeedbackListActivity.
 */
public class FeedbackActivity extends BaseActivity<FeedbackMvpView, FeedbackPresenter> implements FeedbackMvpView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.button)
    Button button;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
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
        txtTitle.setText("意见反馈");
        button.setOnClickListener(this);
    }

    @Override
    protected FeedbackMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected FeedbackPresenter obtainPresenter() {
        // Assigning mPresenter as well as returning it is what lets onClick reach the presenter.
        mPresenter = new FeedbackPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        String content = editContent.getText().toString().trim();
        // Empty or spaces-only text shows a tip and sends nothing.
        if (TextUtils.isEmpty(content)) {
            showTipMessage("请输入反馈内容");
        } else {
            mPresenter.feedback(content);
        }
    }

    @Override
    public void feedbackSuccess() {
        CommonUtil.showToastTip("提交成功");
        finish();
    }
}
