/*
 * Connects the AddCartActivity fields to views in its layout and releases them again. The
 * one-argument constructor looks the views up under the window's decor view. The two-argument
 * constructor fills each field through Butter Knife's Utils.findRequiredViewAsType, which fails
 * when a view id is missing or has a different type. unbind clears every field so the activity
 * stops holding views, and it may run only once per binding.
 */
package top.sydedor.yonggeche.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import top.sydedor.yonggeche.R;

public class AddCartActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which marks this binding as used up.
   */
  private AddCartActivity target;

  /**
   * Searches the whole window, so call this only after the activity has set its content view;
   * otherwise the required lookups find nothing and fail.
   */
  @UiThread
  public AddCartActivity_ViewBinding(AddCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns every bound field of the target from source. The quoted string names the field, so a
   * failed lookup can report which one it was.
   */
  @UiThread
  public AddCartActivity_ViewBinding(AddCartActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtAttr = Utils.findRequiredViewAsType(source, R.id.txt_attr, "field 'txtAttr'", TextView.class);
    target.txtDateStart = Utils.findRequiredViewAsType(source, R.id.txt_date_start, "field 'txtDateStart'", TextView.class);
    target.txtTimeStart = Utils.findRequiredViewAsType(source, R.id.txt_time_start, "field 'txtTimeStart'", TextView.class);
    target.txtDateEnd = Utils.findRequiredViewAsType(source, R.id.txt_date_end, "field 'txtDateEnd'", TextView.class);
    target.txtTimeEnd = Utils.findRequiredViewAsType(source, R.id.txt_time_end, "field 'txtTimeEnd'", TextView.class);
    target.txtMyAddress = Utils.findRequiredViewAsType(source, R.id.txt_my_address, "field 'txtMyAddress'", TextView.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", ImageView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtInsurance = Utils.findRequiredViewAsType(source, R.id.txt_insurance, "field 'txtInsurance'", TextView.class);
    target.txtActivity = Utils.findRequiredViewAsType(source, R.id.txt_activity, "field 'txtActivity'", TextView.class);
    target.txtOil = Utils.findRequiredViewAsType(source, R.id.txt_oil, "field 'txtOil'", TextView.class);
    target.txtCombo = Utils.findRequiredViewAsType(source, R.id.txt_combo, "field 'txtCombo'", TextView.class);
    target.imgCart = Utils.findRequiredViewAsType(source, R.id.img_cart, "field 'imgCart'", ImageView.class);
    target.txtSubmit = Utils.findRequiredViewAsType(source, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    // The row containers are bound as RelativeLayout, so changing their type in the layout breaks
    // the cast check.
    target.rlStartTime = Utils.findRequiredViewAsType(source, R.id.rl_startTime, "field 'rlStartTime'", RelativeLayout.class);
    target.rlEndTime = Utils.findRequiredViewAsType(source, R.id.rl_endTime, "field 'rlEndTime'", RelativeLayout.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.rlInsurance = Utils.findRequiredViewAsType(source, R.id.rl_insurance, "field 'rlInsurance'", RelativeLayout.class);
    target.rlOil = Utils.findRequiredViewAsType(source, R.id.rl_oil, "field 'rlOil'", RelativeLayout.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
  }

  /**
   * Takes the target first and throws IllegalStateException on a second call, so the views are
   * released once and a repeated unbind is caught.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddCartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the guard above trips on any later call.
    this.target = null;

    // Every field assigned in the constructor is reset here, so a new binding must be added to
    // both places.
    target.txtTitle = null;
    target.toolbar = null;
    target.rlBottom = null;
    target.img = null;
    target.txtName = null;
    target.txtAttr = null;
    target.txtDateStart = null;
    target.txtTimeStart = null;
    target.txtDateEnd = null;
    target.txtTimeEnd = null;
    target.txtMyAddress = null;
    target.imgCheck = null;
    target.txtAddress = null;
    target.txtInsurance = null;
    target.txtActivity = null;
    target.txtOil = null;
    target.txtCombo = null;
    target.imgCart = null;
    target.txtSubmit = null;
    target.rlStartTime = null;
    target.rlEndTime = null;
    target.rlAddress = null;
    target.rlInsurance = null;
    target.rlOil = null;
    target.txtMoney = null;
  }
}
