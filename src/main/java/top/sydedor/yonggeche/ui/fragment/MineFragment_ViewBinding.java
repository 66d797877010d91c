/*
 * Wires the twenty-three views of the profile screen into a MineFragment and releases them again.
 * The constructor finds each view under the given root by id, checks its type and assigns it to
 * the MineFragment field of the same name. unbind forgets the fragment and sets each of those
 * fields back to null. MineFragment reads these fields in initViews, setUpUserProfile and
 * autoProgress, so they hold views only between construction and unbind. autoProgress guards swipe
 * against the null left here.
 */
package top.sydedor.yonggeche.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import top.sydedor.yonggeche.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null here means the bindings were already
   * released.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is missing under source
    // or belongs to a view of another class. Once this constructor returns, every bound
    // MineFragment field is non-null.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.imgGender = Utils.findRequiredViewAsType(source, R.id.img_gender, "field 'imgGender'", ImageView.class);
    target.imgFriend = Utils.findRequiredViewAsType(source, R.id.img_friend, "field 'imgFriend'", ImageView.class);
    target.imgMerchant = Utils.findRequiredViewAsType(source, R.id.img_merchant, "field 'imgMerchant'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    target.txtOrder = Utils.findRequiredViewAsType(source, R.id.txt_order, "field 'txtOrder'", TextView.class);
    target.txtCollection = Utils.findRequiredViewAsType(source, R.id.txt_collection, "field 'txtCollection'", TextView.class);
    target.rlService = Utils.findRequiredViewAsType(source, R.id.rl_service, "field 'rlService'", RelativeLayout.class);
    target.rlQuestion = Utils.findRequiredViewAsType(source, R.id.rl_question, "field 'rlQuestion'", RelativeLayout.class);
    target.rlAbout = Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    target.rlFeedback = Utils.findRequiredViewAsType(source, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    target.rlJoin = Utils.findRequiredViewAsType(source, R.id.rl_join, "field 'rlJoin'", RelativeLayout.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.rlMoney = Utils.findRequiredViewAsType(source, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
    target.rlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rlOrder'", RelativeLayout.class);
    target.rlCollection = Utils.findRequiredViewAsType(source, R.id.rl_collection, "field 'rlCollection'", RelativeLayout.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.imgBlur = Utils.findRequiredViewAsType(source, R.id.img_blur, "field 'imgBlur'", ImageView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.imgCart = Utils.findRequiredViewAsType(source, R.id.img_cart, "field 'imgCart'", ImageView.class);
    target.rlPayPwd = Utils.findRequiredViewAsType(source, R.id.rl_payPwd, "field 'rlPayPwd'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, which exposes a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binding stops holding the fragment.
    this.target = null;

    // Each field set in the constructor is cleared here. Adding a view means adding both a lookup
    // above and a matching line in this list.
    target.imgAvatar = null;
    target.txtName = null;
    target.imgGender = null;
    target.imgFriend = null;
    target.imgMerchant = null;
    target.rlTop = null;
    target.txtMoney = null;
    target.txtOrder = null;
    target.txtCollection = null;
    target.rlService = null;
    target.rlQuestion = null;
    target.rlAbout = null;
    target.rlFeedback = null;
    target.rlJoin = null;
    target.button = null;
    target.rlMoney = null;
    target.rlOrder = null;
    target.rlCollection = null;
    target.rlAddress = null;
    target.imgBlur = null;
    // This null is what autoProgress tests before it touches the refresh indicator.
    target.swipe = null;
    target.imgCart = null;
    target.rlPayPwd = null;
  }
}
