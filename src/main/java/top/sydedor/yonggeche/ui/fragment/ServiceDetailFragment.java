/*
 * Binds the service detail layout to a new ServicePresenter with the fragment itself as the view;
 * initViews wires nothing, so the screen shows only what the layout declares.
 */
package top.sydedor.yonggeche.ui.fragment;

import top.sydedor.ui.base.BaseFragment;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.mvpview.ServiceMvpView;
import top.sydedor.yonggeche.ui.presenter.ServicePresenter;

public class ServiceDetailFragment extends BaseFragment<ServiceMvpView, ServicePresenter> implements ServiceMvpView {
    @Override
    protected int getContentViewId() {
        return R.layout.frag_service_detail;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected ServiceMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected ServicePresenter obtainPresenter() {
        return mPresenter = new ServicePresenter();
    }

    @Override
    public void success() {

    }
}
