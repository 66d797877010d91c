/*
 * Links DateSelector's lvLeft field to the LoopView with id lv_left in the inflated layout;
 * ButterKnife.bind(this, view) in DateSelector creates it. unbind nulls the field and drops the
 * stored target, so a second unbind throws IllegalStateException.
 */
package top.sydedor.yonggeche.ui.alert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import top.sydedor.pickerview.LoopView;
import top.sydedor.yonggeche.R;

public class DateSelector_ViewBinding implements Unbinder {
    private DateSelector target;

    @UiThread
    public DateSelector_ViewBinding(DateSelector target, View source) {
        this.target = target;

        target.lvLeft = Utils.findRequiredViewAsType(source, R.id.lv_left, "field 'lvLeft'", LoopView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DateSelector target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvLeft = null;
    }
}
