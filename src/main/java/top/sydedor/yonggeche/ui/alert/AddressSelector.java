/*
 * Builds a bottom sheet whose body is the alert_address_selector layout, sized by the
 * caller-supplied height, with white positive text and no button callback. The constructor runs
 * init first because the BottomSheet builder takes mContentView, which init inflates and binds
 * with ButterKnife.
 */
package top.sydedor.yonggeche.ui.alert;

import android.content.Context;
import android.view.LayoutInflater;

import butterknife.ButterKnife;

import top.sydedor.widget.AlertSheet;
import top.sydedor.widget.BottomSheet;
import top.sydedor.yonggeche.R;

public class AddressSelector extends AlertSheet {


    public AddressSelector(Context context, int height) {
        this.mContext = context;
        init();

        mSheet = new BottomSheet.Builder(context)
                .setCustomView(mContentView)
                .setPositiveTextColorResource(android.R.color.white)
                .setHeight(height)
                .build();
    }

    private void init() {
        // 创建弹出目标
        mContentView = LayoutInflater
                .from(mContext)
                .inflate(R.layout.alert_address_selector, null, false);
        ButterKnife.bind(this, mContentView);
    }

}
