/*
 * Looks up each view of the car-editing screen by id inside a source view and stores it in the
 * matching field of EditCarActivity, and clears those same fields again in unbind. The
 * one-argument constructor uses the activity's window decor view as the source and hands off to
 * the two-argument constructor, where all lookups happen. Every lookup goes through
 * Utils.findRequiredViewAsType, which throws if the id is absent or the view has a different
 * class, quoting the field description in the message. The binding holds the activity only until
 * unbind, which may run once.
 */
package top.sydedor.yonggeche.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;

import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.widget.WeekLimitView;

/**
 * Implements butterknife's Unbinder so the activity can keep this object and release its views
 * through one unbind call.
 */
public class EditCarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as the marker that the bindings were
   * already cleared.
   */
  private EditCarActivity target;

  @UiThread
  public EditCarActivity_ViewBinding(EditCarActivity target) {
    // The decor view is the root of the whole window, so any id laid out in the activity's content
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target must already have inflated its layout into the source view, because each lookup
   * below fails on the first id that cannot be found.
   */
  @UiThread
  public EditCarActivity_ViewBinding(EditCarActivity target, View source) {
    // Stored before any lookup, so unbind knows which activity to clear.
    this.target = target;

    // Each description string only labels the failing field in an exception message; it does not
    // affect which view is found.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageView.class);
    // Uses the app's own WeekLimitView class, so the view with this id must be that exact widget
    // type or the lookup fails.
    target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", WeekLimitView.class);
    target.imgRent = Utils.findRequiredViewAsType(source, R.id.img_rent, "field 'imgRent'", ImageView.class);
    target.imgHire = Utils.findRequiredViewAsType(source, R.id.img_hire, "field 'imgHire'", ImageView.class);
    target.editRent = Utils.findRequiredViewAsType(source, R.id.edit_rent, "field 'editRent'", EditText.class);
    target.editBuy4 = Utils.findRequiredViewAsType(source, R.id.edit_buy_4, "field 'editBuy4'", EditText.class);
    target.editBuy8 = Utils.findRequiredViewAsType(source, R.id.edit_buy_8, "field 'editBuy8'", EditText.class);
    target.editRentHoliday = Utils.findRequiredViewAsType(source, R.id.edit_rent_holiday, "field 'editRentHoliday'", EditText.class);
    target.editBuy4Holiday = Utils.findRequiredViewAsType(source, R.id.edit_buy_4_holiday, "field 'editBuy4Holiday'", EditText.class);
    target.editBuy8Holiday = Utils.findRequiredViewAsType(source, R.id.edit_buy_8_holiday, "field 'editBuy8Holiday'", EditText.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    // Cast to the material edit text widget rather than a plain EditText, so the layout must use
    // that widget for this id.
    target.editCarId = Utils.findRequiredViewAsType(source, R.id.edit_carId, "field 'editCarId'", MaterialEditText.class);
    target.llModel = Utils.findRequiredViewAsType(source, R.id.ll_model, "field 'llModel'", LinearLayout.class);
    target.txtModel = Utils.findRequiredViewAsType(source, R.id.txt_model, "field 'txtModel'", TextView.class);
    target.txtAttr = Utils.findRequiredViewAsType(source, R.id.txt_attr, "field 'txtAttr'", TextView.class);
    target.txtBrand = Utils.findRequiredViewAsType(source, R.id.txt_brand, "field 'txtBrand'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.llRent = Utils.findRequiredViewAsType(source, R.id.ll_rent, "field 'llRent'", LinearLayout.class);
    target.imgSend = Utils.findRequiredViewAsType(source, R.id.img_send, "field 'imgSend'", ImageView.class);
    target.llSend = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'llSend'", LinearLayout.class);
    target.editSend = Utils.findRequiredViewAsType(source, R.id.edit_send, "field 'editSend'", EditText.class);
    target.llHire = Utils.findRequiredViewAsType(source, R.id.ll_hire, "field 'llHire'", LinearLayout.class);
    target.editGuarantee = Utils.findRequiredViewAsType(source, R.id.edit_guarantee, "field 'editGuarantee'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local first, so the field can be cleared before the views are
    // released.
    EditCarActivity target = this.target;
    // A second unbind throws instead of silently passing, which exposes code that releases the
    // same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first makes any later unbind hit the exception above.
    this.target = null;

    // Dropping every view reference lets the view tree be freed while the activity object may
    // still be reachable; each field set in the constructor is cleared here.
    target.txtTitle = null;
    target.toolbar = null;
    target.button = null;
    target.imgCover = null;
    target.recycler = null;
    target.txtName = null;
    target.imgEdit = null;
    target.week = null;
    target.imgRent = null;
    target.imgHire = null;
    target.editRent = null;
    target.editBuy4 = null;
    target.editBuy8 = null;
    target.editRentHoliday = null;
    target.editBuy4Holiday = null;
    target.editBuy8Holiday = null;
    target.imgDelete = null;
    target.editCarId = null;
    target.llModel = null;
    target.txtModel = null;
    target.txtAttr = null;
    target.txtBrand = null;
    target.rlTop = null;
    target.llRent = null;
    target.imgSend = null;
    target.llSend = null;
    target.editSend = null;
    target.llHire = null;
    target.editGuarantee = null;
  }
}
