/*
 * Wires the views of a PCDAddressSelector from its inflated picker layout into the fields marked
 * with @BindView, and clears them on unbind. The constructor looks up the three LoopView pickers
 * and the two TextView buttons by id with findRequiredViewAsType, so a layout without one of those
 * ids, or with a different view type there, fails while binding. unbind nulls the same fields and
 * may be called only once.
 */
package top.sydedor.yonggeche.ui.alert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import top.sydedor.pickerview.LoopView;
import top.sydedor.yonggeche.R;

public class PCDAddressSelector_ViewBinding implements Unbinder {
    /**
     * Holds the bound selector until unbind, which sets it to null to mark the binding as cleared.
     */
    private PCDAddressSelector target;

    @UiThread
    public PCDAddressSelector_ViewBinding(PCDAddressSelector target, View source) {
        this.target = target;

        target.pickerProvince = Utils.findRequiredViewAsType(source, R.id.picker_province, "field 'pickerProvince'", LoopView.class);
        target.pickerCity = Utils.findRequiredViewAsType(source, R.id.picker_city, "field 'pickerCity'", LoopView.class);
        target.pickerArea = Utils.findRequiredViewAsType(source, R.id.picker_area, "field 'pickerArea'", LoopView.class);
        target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
        target.txtConfirm = Utils.findRequiredViewAsType(source, R.id.txt_confirm, "field 'txtConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PCDAddressSelector target = this.target;
        // A repeated unbind fails here, before any of the target's fields are touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pickerProvince = null;
        target.pickerCity = null;
        target.pickerArea = null;
        target.txtCancel = null;
        target.txtConfirm = null;
    }
}
