package top.sydedor.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import top.sydedor.core.CoreApplication;
import top.sydedor.util.CommonUtil;
import top.sydedor.util.GenUIUtil;

/**
 * A screen of layout getContentViewId(), bound with ButterKnife, whose presenter works with it
 * from onCreate to onDestroy. The presenter may be null (a screen without one).
 */
public abstract class BaseActivity<V extends MvpView, P extends Presenter<V>> extends AppCompatActivity
        implements MvpView, View.OnClickListener {

    protected P mPresenter;

    protected abstract int getContentViewId();

    /**
     * Runs at the end of onCreate, with the views bound and the presenter attached.
     */
    protected abstract void initViews();

    protected abstract V obtainMvpView();

    protected abstract P obtainPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreApplication.sActivityStack.add(this);
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        mPresenter = obtainPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(obtainMvpView());
        }
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeViews();
    }

    /**
     * Hook run on every onResume.
     */
    protected void resumeViews() {
    }

    @Override
    protected void onDestroy() {
        // The bound views stay set: some screens still use them after super.onDestroy().
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        CoreApplication.sActivityStack.remove(this);
        super.onDestroy();
    }

    @Override
    public void showTipMessage(String message) {
        CommonUtil.showToastTip(message);
    }

    /**
     * Shows or closes the shared progress dialog; screens with their own spinner override it.
     */
    @Override
    public void autoProgress(boolean show, String message) {
        if (show) {
            GenUIUtil.showProgressDialog(this, message);
        } else {
            GenUIUtil.dismissProgressDialog();
        }
    }
}
