/*
 * Fills the view fields of a CarBrandAdapter.CarBrandViewHolder from its item view and later
 * releases them. The constructor looks up each of the five views by resource id, checks its type
 * and assigns it to the holder. unbind clears the stored holder first and then nulls every field
 * it set, so a second call throws.
 */
package top.sydedor.yonggeche.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import top.sydedor.yonggeche.R;

public class CarBrandAdapter$CarBrandViewHolder_ViewBinding implements Unbinder {
  private CarBrandAdapter.CarBrandViewHolder target;

  @UiThread
  public CarBrandAdapter$CarBrandViewHolder_ViewBinding(CarBrandAdapter.CarBrandViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different class. The quoted field name is used in that error message.
    target.txtLetter = Utils.findRequiredViewAsType(source, R.id.txt_letter, "field 'txtLetter'", TextView.class);
    target.llLetter = Utils.findRequiredViewAsType(source, R.id.ll_letter, "field 'llLetter'", LinearLayout.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.txtBrand = Utils.findRequiredViewAsType(source, R.id.txt_brand, "field 'txtBrand'", TextView.class);
    target.rlBrand = Utils.findRequiredViewAsType(source, R.id.rl_brand, "field 'rlBrand'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBrandAdapter.CarBrandViewHolder target = this.target;
    // Guards against double unbinding: target is nulled below, so any later call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLetter = null;
    target.llLetter = null;
    target.imgCover = null;
    target.txtBrand = null;
    target.rlBrand = null;
  }
}
