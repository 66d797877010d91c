/*
 * Connects StoreMainActivity's view fields to its layout and later releases them. The constructor
 * looks up fourteen views by id inside a source view, casts each one to its field's type and
 * stores it on the activity, using a required lookup that fails when an id is absent. unbind then
 * nulls every one of those fields and the held activity, and it works only once per binding.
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

public class StoreMainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private StoreMainActivity target;

  @UiThread
  public StoreMainActivity_ViewBinding(StoreMainActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreMainActivity_ViewBinding(StoreMainActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing or its view has
    // another type.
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
    StoreMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the check above instead of running
    // again.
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
