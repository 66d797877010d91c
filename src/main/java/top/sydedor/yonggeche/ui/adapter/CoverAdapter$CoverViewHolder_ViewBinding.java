/*
 * Binds and releases the single SquareImageView field of a CoverAdapter.CoverViewHolder. The
 * constructor looks up img_cover with a type check. unbind clears the stored holder and then the
 * field, and a second unbind throws.
 */
package top.sydedor.yonggeche.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.widget.SquareImageView;

public class CoverAdapter$CoverViewHolder_ViewBinding implements Unbinder {
  private CoverAdapter.CoverViewHolder target;

  @UiThread
  public CoverAdapter$CoverViewHolder_ViewBinding(CoverAdapter.CoverViewHolder target, View source) {
    this.target = target;

    // Throws if img_cover is missing from the layout or is not a SquareImageView.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", SquareImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverAdapter.CoverViewHolder target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
  }
}
