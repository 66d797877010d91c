package top.sydedor.yonggeche.ui.alert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import top.sydedor.pickerview.LoopView;
import top.sydedor.yonggeche.R;

/**
 * Binds a PriceSelector's two LoopView columns, lv_left and lv_right, from its inflated layout
 * with findRequiredViewAsType, so a missing id or a wrong view type fails at binding. unbind nulls
 * both fields and may run only once.
 */
public class PriceSelector_ViewBinding implements Unbinder {
    private PriceSelector target;

    @UiThread
    public PriceSelector_ViewBinding(PriceSelector target, View source) {
        this.target = target;

        target.lvLeft = Utils.findRequiredViewAsType(source, R.id.lv_left, "field 'lvLeft'", LoopView.class);
        target.lvRight = Utils.findRequiredViewAsType(source, R.id.lv_right, "field 'lvRight'", LoopView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PriceSelector target = this.target;
        // A second unbind throws here, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvLeft = null;
        target.lvRight = null;
    }
}
