/*
 * Fills MainActivity's fourteen annotated view fields from a layout and clears them again. The
 * one-argument constructor uses the window's decor view as the root. The two-argument constructor
 * looks up each id under the given root and assigns the result to the matching field. unbind
 * clears the target reference first and then every field.
 */
package top.sydedor.yonggeche.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import top.sydedor.yonggeche.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view contains the whole window, so this form works once the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing under source or the view is of
    // another type. A mismatched layout therefore fails here, at bind time.
    target.imgIndex = Utils.findRequiredViewAsType(source, R.id.img_index, "field 'imgIndex'", ImageView.class);
    target.txtIndex = Utils.findRequiredViewAsType(source, R.id.txt_index, "field 'txtIndex'", TextView.class);
    target.tabIndex = Utils.findRequiredViewAsType(source, R.id.tab_index, "field 'tabIndex'", LinearLayout.class);
    target.imgNearby = Utils.findRequiredViewAsType(source, R.id.img_nearby, "field 'imgNearby'", ImageView.class);
    target.txtNearby = Utils.findRequiredViewAsType(source, R.id.txt_nearby, "field 'txtNearby'", TextView.class);
    target.tabNearby = Utils.findRequiredViewAsType(source, R.id.tab_nearby, "field 'tabNearby'", LinearLayout.class);
    target.imgCircle = Utils.findRequiredViewAsType(source, R.id.img_circle, "field 'imgCircle'", ImageView.class);
    target.txtCircle = Utils.findRequiredViewAsType(source, R.id.txt_circle, "field 'txtCircle'", TextView.class);
    target.tabCircle = Utils.findRequiredViewAsType(source, R.id.tab_circle, "field 'tabCircle'", LinearLayout.class);
    target.imgMine = Utils.findRequiredViewAsType(source, R.id.img_mine, "field 'imgMine'", ImageView.class);
    target.txtMine = Utils.findRequiredViewAsType(source, R.id.txt_mine, "field 'txtMine'", TextView.class);
    target.tabMine = Utils.findRequiredViewAsType(source, R.id.tab_mine, "field 'tabMine'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws, because the reference is cleared
    // before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIndex = null;
    target.txtIndex = null;
    target.tabIndex = null;
    target.imgNearby = null;
    target.txtNearby = null;
    target.tabNearby = null;
    target.imgCircle = null;
    target.txtCircle = null;
    target.tabCircle = null;
    target.imgMine = null;
    target.txtMine = null;
    target.tabMine = null;
    target.llBottom = null;
    target.flContainer = null;
  }
}
