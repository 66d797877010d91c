/*
 * Wraps a BottomSheet with its content view and context, and forwards show and dismiss only when
 * the sheet is set.
 */
package top.sydedor.widget;

import android.content.Context;
import android.view.View;

public class AlertSheet {
    protected BottomSheet mSheet;
    protected View mContentView;
    protected Context mContext;

    public void show() {
        if (mSheet != null) {
            mSheet.show();
        }
    }

    public void dismiss() {
        if (mSheet != null) {
            mSheet.dismiss();
        }
    }
}
