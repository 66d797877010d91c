/*
 * Only sets the toolbar's back arrow and title; the rest of the screen is whatever the layout
 * holds.
 */
package top.sydedor.yonggeche.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import top.sydedor.ui.base.BaseActivity;
import top.sydedor.ui.base.MvpView;
import top.sydedor.ui.base.Presenter;
import top.sydedor.yonggeche.R;

/**
 * The frequently asked questions, as static text.
 */
public class QuestionActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_question;
    }

    @Override
    protected void initViews() {
        // The back arrow hands off to onBackPressed, so it closes the screen like the system back
        // key.
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txtTitle.setText("常见问题");
    }

    /**
     * No requests are made, so there is no view or presenter to supply.
     */
    @Override
    protected MvpView obtainMvpView() {
        return null;
    }

    @Override
    protected Presenter obtainPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }
}
