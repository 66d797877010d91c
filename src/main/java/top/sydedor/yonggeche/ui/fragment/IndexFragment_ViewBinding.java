/*
 * Wires sixteen views of the index screen into an IndexFragment and releases them again. The
 * constructor finds each view under the given root by id, checks its type and assigns it to the
 * fragment field of the same name. unbind drops the target reference and sets every one of those
 * fields back to null. The constructor runs once after the layout is inflated, and unbind may run
 * only once after that, because a second call throws.
 */
package top.sydedor.yonggeche.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import top.sydedor.ui.widget.BannerLayout;
import top.sydedor.yonggeche.R;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. It is null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private IndexFragment target;

  @UiThread
  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent under source or
    // the view is of another class. A layout change therefore fails here, not later as a null
    // field.
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerLayout.class);
    target.llHire = Utils.findRequiredViewAsType(source, R.id.ll_hire, "field 'llHire'", LinearLayout.class);
    target.llCharter = Utils.findRequiredViewAsType(source, R.id.ll_charter, "field 'llCharter'", LinearLayout.class);
    target.vpExperience = Utils.findRequiredViewAsType(source, R.id.vp_experience, "field 'vpExperience'", ViewPager.class);
    target.recyclerRecommended = Utils.findRequiredViewAsType(source, R.id.recycler_recommended, "field 'recyclerRecommended'", RecyclerView.class);
    target.rlBannerContainer = Utils.findRequiredViewAsType(source, R.id.rl_bannerContainer, "field 'rlBannerContainer'", RelativeLayout.class);
    target.llExperienceMore = Utils.findRequiredViewAsType(source, R.id.ll_experienceMore, "field 'llExperienceMore'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btnOrder'", ImageView.class);
    target.flStatusBarHolder = Utils.findRequiredViewAsType(source, R.id.fl_statusBarHolder, "field 'flStatusBarHolder'", FrameLayout.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", TextView.class);
    target.llMsgCount = Utils.findRequiredViewAsType(source, R.id.ll_msgCount, "field 'llMsgCount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer holds the fragment even if a later step
    // fails.
    this.target = null;

    // Nulling every field lets the fragment outlive its view hierarchy without keeping those views
    // reachable.
    target.txtLocation = null;
    target.banner = null;
    target.llHire = null;
    target.llCharter = null;
    target.vpExperience = null;
    target.recyclerRecommended = null;
    target.rlBannerContainer = null;
    target.llExperienceMore = null;
    target.toolbar = null;
    target.llLocation = null;
    target.btnOrder = null;
    target.flStatusBarHolder = null;
    target.rlMore = null;
    target.swipe = null;
    target.txtCount = null;
    target.llMsgCount = null;
  }
}
