/*
 * Looks up the views of a nearby-store row by resource id and stores them in the fields of a
 * NearbyAdapter.NearbyViewHolder, including the nested car RecyclerView. unbind clears them, and
 * it may be called only once.
 */
package top.sydedor.yonggeche.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import top.sydedor.yonggeche.R;

public class NearbyAdapter$NearbyViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that state is what makes a second unbind throw.
   */
  private NearbyAdapter.NearbyViewHolder target;

  @UiThread
  public NearbyAdapter$NearbyViewHolder_ViewBinding(NearbyAdapter.NearbyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // class.
    target.imgCoverStore = Utils.findRequiredViewAsType(source, R.id.img_cover_store, "field 'imgCoverStore'", RoundedImageView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtNameStore = Utils.findRequiredViewAsType(source, R.id.txt_name_store, "field 'txtNameStore'", TextView.class);
    target.llDirection = Utils.findRequiredViewAsType(source, R.id.ll_direction, "field 'llDirection'", LinearLayout.class);
    target.rvCar = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'rvCar'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyAdapter.NearbyViewHolder target = this.target;
    // Clearing the reference first means a repeated unbind fails instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCoverStore = null;
    target.txtAddress = null;
    target.txtNameStore = null;
    target.llDirection = null;
    target.rvCar = null;
  }
}
