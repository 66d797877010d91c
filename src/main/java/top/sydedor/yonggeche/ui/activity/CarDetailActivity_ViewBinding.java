/*
 * Butter Knife view binding for CarDetailActivity. The constructor looks up each annotated view
 * under a root view and writes it into the activity's package-visible fields, and unbind later
 * clears the same fields. Binding has to happen before the activity touches any of these fields.
 * unbind may run once per binding, since a second call finds target already null and throws. The
 * one-argument constructor searches the window's decor view, so the activity's content must
 * already be set.
 */
package top.sydedor.yonggeche.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.makeramen.roundedimageview.RoundedImageView;

import top.sydedor.ui.widget.BannerLayout;
import top.sydedor.yonggeche.R;

public class CarDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null afterwards marks the binding as cleared.
   */
  private CarDetailActivity target;

  @UiThread
  public CarDetailActivity_ViewBinding(CarDetailActivity target) {
    // The decor view is the root of the whole window, so ids are searched across the full layout,
    // toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDetailActivity_ViewBinding(CarDetailActivity target, View source) {
    // The target is stored first so that unbind can reach the activity later.
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, when the id is missing
    // from the source view, and also fails when the view has another type. The class argument, not
    // the field name, sets the expected type, so btnCollection is an ImageView.
    target.btnCollection = Utils.findRequiredViewAsType(source, R.id.btn_collection, "field 'btnCollection'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtAttr = Utils.findRequiredViewAsType(source, R.id.txt_attr, "field 'txtAttr'", TextView.class);
    target.txtAttr2 = Utils.findRequiredViewAsType(source, R.id.txt_attr2, "field 'txtAttr2'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    // btnDateMore, btnStoreDetail and btnComment are all looked up as RelativeLayout despite their
    // btn prefix.
    target.btnDateMore = Utils.findRequiredViewAsType(source, R.id.btn_date_more, "field 'btnDateMore'", RelativeLayout.class);
    target.rvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'rvDate'", RecyclerView.class);
    // aMapView is the AMap TextureMapView; binding only assigns the reference and starts nothing
    // on the map.
    target.aMapView = Utils.findRequiredViewAsType(source, R.id.aMapView, "field 'aMapView'", TextureMapView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.btnStoreDetail = Utils.findRequiredViewAsType(source, R.id.btn_store_detail, "field 'btnStoreDetail'", RelativeLayout.class);
    target.imgAvatarStore = Utils.findRequiredViewAsType(source, R.id.img_avatar_store, "field 'imgAvatarStore'", RoundedImageView.class);
    target.txtNameStore = Utils.findRequiredViewAsType(source, R.id.txt_name_store, "field 'txtNameStore'", TextView.class);
    target.txtAddressStore = Utils.findRequiredViewAsType(source, R.id.txt_address_store, "field 'txtAddressStore'", TextView.class);
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btnComment'", RelativeLayout.class);
    target.imgAvatarUser = Utils.findRequiredViewAsType(source, R.id.img_avatar_user, "field 'imgAvatarUser'", RoundedImageView.class);
    target.txtNameUser = Utils.findRequiredViewAsType(source, R.id.txt_name_user, "field 'txtNameUser'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.txtRate = Utils.findRequiredViewAsType(source, R.id.txt_rate, "field 'txtRate'", TextView.class);
    target.txtOrder = Utils.findRequiredViewAsType(source, R.id.txt_order, "field 'txtOrder'", TextView.class);
    target.txtCollect = Utils.findRequiredViewAsType(source, R.id.txt_collect, "field 'txtCollect'", TextView.class);
    target.txtAvailable = Utils.findRequiredViewAsType(source, R.id.txt_available, "field 'txtAvailable'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.txtPlaceTime = Utils.findRequiredViewAsType(source, R.id.txt_placeTime, "field 'txtPlaceTime'", TextView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", ImageView.class);
    target.txtBookType = Utils.findRequiredViewAsType(source, R.id.txt_bookType, "field 'txtBookType'", TextView.class);
    target.rlBookType = Utils.findRequiredViewAsType(source, R.id.rl_bookType, "field 'rlBookType'", RelativeLayout.class);
    // unLine is looked up as a TextView.
    target.unLine = Utils.findRequiredViewAsType(source, R.id.un_line, "field 'unLine'", TextView.class);
    target.txtDeposit = Utils.findRequiredViewAsType(source, R.id.txt_deposit, "field 'txtDeposit'", TextView.class);
    target.txtLimit = Utils.findRequiredViewAsType(source, R.id.txt_limit, "field 'txtLimit'", TextView.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.txt_comment, "field 'txtComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailActivity target = this.target;
    // A second unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields, so this binding no longer keeps the activity
    // reachable.
    this.target = null;

    // Each of the 35 fields bound in the constructor is set back to null in the same order, so the
    // views can be collected along with the activity's layout.
    target.btnCollection = null;
    target.toolbar = null;
    target.btnConfirm = null;
    target.banner = null;
    target.txtName = null;
    target.txtAttr = null;
    target.txtAttr2 = null;
    target.txtPrice = null;
    target.txtDesc = null;
    target.btnDateMore = null;
    target.rvDate = null;
    target.aMapView = null;
    target.txtAddress = null;
    target.btnStoreDetail = null;
    target.imgAvatarStore = null;
    target.txtNameStore = null;
    target.txtAddressStore = null;
    target.btnComment = null;
    target.imgAvatarUser = null;
    target.txtNameUser = null;
    target.txtTime = null;
    target.txtContent = null;
    target.txtRate = null;
    target.txtOrder = null;
    target.txtCollect = null;
    target.txtAvailable = null;
    target.llComment = null;
    target.txtPlaceTime = null;
    target.btnShare = null;
    target.txtBookType = null;
    target.rlBookType = null;
    target.unLine = null;
    target.txtDeposit = null;
    target.txtLimit = null;
    target.txtComment = null;
  }
}
