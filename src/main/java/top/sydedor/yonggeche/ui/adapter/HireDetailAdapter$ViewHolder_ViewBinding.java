/*
 * Looks up each view of a hire-detail list row by its resource id and stores it in the matching
 * field of a HireDetailAdapter.ViewHolder, then clears those fields again in unbind. The
 * constructor fills every field at once. unbind can succeed only once, because it empties the
 * target reference and a second call throws.
 */
package top.sydedor.yonggeche.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import top.sydedor.yonggeche.R;

public class HireDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills; it becomes null once unbind has run, and that null
   * is how a repeated unbind is detected.
   */
  private HireDetailAdapter.ViewHolder target;

  @UiThread
  public HireDetailAdapter$ViewHolder_ViewBinding(HireDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from the row layout or the
    // view is not of the given class, and its message names the quoted field, so a layout change
    // that drops or retypes a view fails here at row creation.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.txtAttr = Utils.findRequiredViewAsType(source, R.id.txt_attr, "field 'txtAttr'", TextView.class);
    target.txtDateStart = Utils.findRequiredViewAsType(source, R.id.txt_date_start, "field 'txtDateStart'", TextView.class);
    target.txtTimeStart = Utils.findRequiredViewAsType(source, R.id.txt_time_start, "field 'txtTimeStart'", TextView.class);
    target.txtDateEnd = Utils.findRequiredViewAsType(source, R.id.txt_date_end, "field 'txtDateEnd'", TextView.class);
    target.txtTimeEnd = Utils.findRequiredViewAsType(source, R.id.txt_time_end, "field 'txtTimeEnd'", TextView.class);
    target.txtMyAddress = Utils.findRequiredViewAsType(source, R.id.txt_my_address, "field 'txtMyAddress'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtInsurance = Utils.findRequiredViewAsType(source, R.id.txt_insurance, "field 'txtInsurance'", TextView.class);
    target.txtOil = Utils.findRequiredViewAsType(source, R.id.txt_oil, "field 'txtOil'", TextView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.txtContact = Utils.findRequiredViewAsType(source, R.id.txt_contact, "field 'txtContact'", TextView.class);
    target.rlContact = Utils.findRequiredViewAsType(source, R.id.rl_contact, "field 'rlContact'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the views can still be
    // cleared after this binding gives up its reference.
    HireDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field keeps the holder from holding views that no longer belong to it.
    target.imgCover = null;
    target.textView = null;
    target.txtAttr = null;
    target.txtDateStart = null;
    target.txtTimeStart = null;
    target.txtDateEnd = null;
    target.txtTimeEnd = null;
    target.txtMyAddress = null;
    target.txtAddress = null;
    target.txtInsurance = null;
    target.txtOil = null;
    target.rlComment = null;
    target.txtContact = null;
    target.rlContact = null;
  }
}
