/*
 * Fills the six view fields of a CarCommentAdapter.ViewHolder and later releases them. The
 * constructor resolves each view by resource id with a type check and stores the holder. unbind
 * nulls that reference before clearing the fields, so the binding can be released only once. A
 * second unbind throws IllegalStateException.
 */
package top.sydedor.yonggeche.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaeger.ninegridimageview.NineGridImageView;
import com.makeramen.roundedimageview.RoundedImageView;

import top.sydedor.yonggeche.R;

public class CarCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarCommentAdapter.ViewHolder target;

  @UiThread
  public CarCommentAdapter$ViewHolder_ViewBinding(CarCommentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the item layout or the found view is not of the
    // requested class; the quoted field name appears in that error.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.unRlHead = Utils.findRequiredViewAsType(source, R.id.un_rlHead, "field 'unRlHead'", RelativeLayout.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.nine = Utils.findRequiredViewAsType(source, R.id.nine, "field 'nine'", NineGridImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarCommentAdapter.ViewHolder target = this.target;
    // After the first unbind target is null, so a repeated call stops here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.txtName = null;
    target.txtTime = null;
    target.unRlHead = null;
    target.txtContent = null;
    target.nine = null;
  }
}
