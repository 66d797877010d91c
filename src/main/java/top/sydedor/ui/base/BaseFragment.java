package top.sydedor.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import top.sydedor.util.CommonUtil;
import top.sydedor.util.GenUIUtil;

/**
 * A fragment of layout getContentViewId(), bound with ButterKnife, whose presenter works with it
 * while its view exists: both are made in onCreateView and let go in onDestroyView, where the
 * bound fields become null.
 */
public abstract class BaseFragment<V extends MvpView, P extends Presenter<V>> extends Fragment
        implements MvpView {

    protected P mPresenter;
    /**
     * The host activity.
     */
    protected Context mContext;
    private Unbinder mUnbinder;

    protected abstract int getContentViewId();

    /**
     * Runs at the end of onCreateView, with the views bound and the presenter attached.
     */
    protected abstract void initViews();

    protected abstract V obtainMvpView();

    protected abstract P obtainPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mPresenter = obtainPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(obtainMvpView());
        }
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void showTipMessage(String message) {
        CommonUtil.showToastTip(message);
    }

    /**
     * Shows or closes the shared progress dialog; fragments with their own spinner override it.
     */
    @Override
    public void autoProgress(boolean show, String message) {
        if (show) {
            GenUIUtil.showProgressDialog(mContext, message);
        } else {
            GenUIUtil.dismissProgressDialog();
        }
    }
}
