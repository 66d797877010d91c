/*
 * Fills the six view fields of a DateAdapter.ViewHolder: three text views, a status image and two
 * SquareProgressView outlines. The constructor looks up each id, checks its type and assigns it.
 * unbind nulls the stored holder first and then every field, so the binding can be released only
 * once.
 */
package top.sydedor.yonggeche.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.halcyon.squareprogressbar.SquareProgressView;

import top.sydedor.yonggeche.R;

public class DateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DateAdapter.ViewHolder target;

  @UiThread
  public DateAdapter$ViewHolder_ViewBinding(DateAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtWeek = Utils.findRequiredViewAsType(source, R.id.txt_week, "field 'txtWeek'", TextView.class);
    target.txtDay = Utils.findRequiredViewAsType(source, R.id.txt_day, "field 'txtDay'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    // Both progress views are looked up with the same type check; the holder's constructor depends
    // on them being non-null right after binding.
    target.progressBack = Utils.findRequiredViewAsType(source, R.id.progressBack, "field 'progressBack'", SquareProgressView.class);
    target.progressFore = Utils.findRequiredViewAsType(source, R.id.progressFore, "field 'progressFore'", SquareProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateAdapter.ViewHolder target = this.target;
    // Throws when unbind is called again after the fields have been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtWeek = null;
    target.txtDay = null;
    target.txtPrice = null;
    target.imgStatus = null;
    target.progressBack = null;
    target.progressFore = null;
  }
}
