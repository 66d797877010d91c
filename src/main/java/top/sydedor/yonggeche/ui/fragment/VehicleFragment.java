/*
 * Shows vehicle lists under two tabs, each page a BaseVehicleFragment built with an int "status"
 * argument of 0 or 1 and held in a ViewPager linked to a TabLayout. The add button starts
 * EditCarActivity. A DeleteCarEvent from the app bus opens a confirmation dialog, and its confirm
 * button passes the car id and type to VehiclePresenter.deleteCar. The presenter's
 * deleteSuccess(type) callback then refreshes the matching page. The bus registration made in
 * initViews is undone in onDestroy.
 */
package top.sydedor.yonggeche.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Car;
import top.sydedor.ui.base.BaseFragment;
import top.sydedor.util.CommonUtil;
import top.sydedor.util.GenUIUtil;
import top.sydedor.util.StatusBarHelper;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.model.event.DeleteCarEvent;
import top.sydedor.yonggeche.ui.activity.EditCarActivity;
import top.sydedor.yonggeche.ui.adapter.TabViewPagerAdapter;
import top.sydedor.yonggeche.ui.mvpview.VehicleMvpView;
import top.sydedor.yonggeche.ui.presenter.VehiclePresenter;

public class VehicleFragment extends BaseFragment<VehicleMvpView, VehiclePresenter> implements
    VehicleMvpView, View.OnClickListener {

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.img_add) ImageView imgAdd;
  @BindView(R.id.tab) TabLayout tab;
  @BindView(R.id.viewpager) ViewPager viewpager;
  @BindView(R.id.fl_statusBarHolder) FrameLayout flStatusBarHolder;

  private TabViewPagerAdapter adapter;
  private List<String> titles = new ArrayList<>();
  private List<Fragment> fragments = new ArrayList<>();
  /**
   * Kept as fields so deleteSuccess can refresh one page directly: fragmentS gets status 0 and
   * fragmentD gets status 1.
   */
  private BaseVehicleFragment fragmentS, fragmentD;

  @Override
  protected int getContentViewId() {
    return R.layout.frag_vehicle;
  }

  @Override
  protected void initViews() {
    // Registering here lets deleteCar receive events; onDestroy unregisters.
    AppService.getBus().register(this);
    imgAdd.setOnClickListener(this);
    // Titles are added in the same order as the fragments, so the first title labels the status-0
    // page and the second labels the status-1 page.
    titles.add("自驾租车");
    titles.add("包车代驾");

    Bundle bundle = new Bundle();
    bundle.putInt("status", 0);
    fragmentS = new BaseVehicleFragment();
    fragmentS.setArguments(bundle);

    Bundle bundle1 = new Bundle();
    bundle1.putInt("status", 1);
    fragmentD = new BaseVehicleFragment();
    fragmentD.setArguments(bundle1);

    fragments.add(fragmentS);
    fragments.add(fragmentD);

    // Uses the child fragment manager because the pages live inside this fragment.
    adapter = new TabViewPagerAdapter(getChildFragmentManager(), fragments, titles);
    viewpager.setAdapter(adapter);
    tab.setupWithViewPager(viewpager);

    toolbar.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override public void onGlobalLayout() {
            // Removing the listener first makes the resize run only once, after the first layout
            // pass.
            toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            int statusBarHeight = StatusBarHelper.measureStatusHeight(getActivity());
            ViewGroup.LayoutParams statusParams = flStatusBarHolder.getLayoutParams();
            statusParams.height = statusBarHeight;
            flStatusBarHolder.setLayoutParams(statusParams);
          }
        });
  }

  @Override protected VehicleMvpView obtainMvpView() {
    return this;
  }

  @Override protected VehiclePresenter obtainPresenter() {
    // Also stored in mPresenter, which the delete dialog's confirm listener calls.
    mPresenter = new VehiclePresenter();
    return mPresenter;
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.img_add:
        Bundle bundle = new Bundle();
        // Here "status" is a boolean false, unlike the int "status" given to the tab pages.
        bundle.putBoolean("status", false);
        CommonUtil.startActivity(getActivity(), view, EditCarActivity.class, bundle);

        break;
    }
  }

  @Override public void initCars(List<Car> cars) {
  }

  @Override public void refresh(boolean isRefresh) {

  }

  /**
   * Type 0 refreshes fragmentS; any other value, such as 1, refreshes fragmentD.
   */
  @Override public void deleteSuccess(int type) {
    if (type == 0) {
      fragmentS.onRefresh();
    } else {
      fragmentD.onRefresh();
    }
  }

  /**
   * Set by deleteCar and read only when the user confirms, so a second event that arrives before
   * confirming replaces the pending car.
   */
  int carId, type;

  /**
   * Called by the bus for each DeleteCarEvent. Nothing is deleted until the dialog's confirm
   * button runs, and the cancel button only dismisses the dialog.
   */
  @Subscribe public void deleteCar(DeleteCarEvent event) {
    carId = event.getCarId();
    type = event.getType();
    GenUIUtil.showTipDialog(getContext(), "确认删除这辆车吗？",
        new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            mPresenter.deleteCar(carId, type);
          }
        }, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            GenUIUtil.dismissTipDialog();
          }
        });
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Unregisters after super.onDestroy so the bus stops delivering events to this fragment.
    AppService.getBus().unregister(this);
  }
}
