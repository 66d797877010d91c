/*
 * Links HireTimeSelector's lvLeft and lvRight fields to the LoopViews with ids lv_left and
 * lv_right in the inflated layout; ButterKnife.bind(this, view) in HireTimeSelector creates it.
 * unbind nulls both fields and drops the stored target, so a second unbind throws
 * IllegalStateException.
 */
package top.sydedor.yonggeche.ui.alert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import top.sydedor.pickerview.LoopView;
import top.sydedor.yonggeche.R;

public class HireTimeSelector_ViewBinding implements Unbinder {
    private HireTimeSelector target;

    @UiThread
    public HireTimeSelector_ViewBinding(HireTimeSelector target, View source) {
        this.target = target;

        target.lvLeft = Utils.findRequiredViewAsType(source, R.id.lv_left, "field 'lvLeft'", LoopView.class);
        target.lvRight = Utils.findRequiredViewAsType(source, R.id.lv_right, "field 'lvRight'", LoopView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HireTimeSelector target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvLeft = null;
        target.lvRight = null;
    }
}
