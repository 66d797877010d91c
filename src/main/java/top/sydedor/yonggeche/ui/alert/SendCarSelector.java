/*
 * Shows a one-column picker of three delivery choices in a titled bottom sheet and reports the
 * choice on the positive button. The constructor calls init first, which inflates the shared
 * alert_hire_time_selector layout, hides the right column and fills the left one. leftPos tracks
 * the scroll listener and is read when the button is pressed, giving both the label and a numeric
 * type derived from its index.
 */
package top.sydedor.yonggeche.ui.alert;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import top.sydedor.pickerview.LoopScrollListener;
import top.sydedor.pickerview.LoopView;
import top.sydedor.widget.AlertSheet;
import top.sydedor.widget.BottomSheet;
import top.sydedor.yonggeche.R;

/**
 * 送车上门选择
 */

public class SendCarSelector extends AlertSheet {

    @BindView(R.id.lv_left)
    LoopView lvLeft;
    @BindView(R.id.lv_right)
    LoopView lvRight;
    /**
     * Index into leftList; it starts at 0, the first entry.
     */
    private int leftPos = 0;
    List<String> leftList = new ArrayList<>();
    private onSendCarListener mListener;

    public SendCarSelector(Context context, final onSendCarListener listener) {
        mContext = context;
        mListener = listener;
        init(mContext);
        mSheet = new BottomSheet.Builder(context)
                .setCustomView(mContentView)
                .setPositiveText("确定")
                .setTitle("送车上门")
                .setPositiveBackgroundColorResource(R.color.white)
                .setPositiveTextColorResource(R.color.colorPrimary)
                .onPositive(new BottomSheet.ButtonCallback() {
                    @Override
                    public void onClick(@NonNull BottomSheet dialog) {
                        if (mListener != null) {
                            String sendCar = leftList.get(leftPos);
                            // The type is the index minus one, so the three entries map to -1, 0
                            // and 1 in list order; reordering leftList changes the numbers
                            // listeners receive.
                            mListener.onSendCarPicked(sendCar, leftPos - 1);
                        }
                        // Dismissed whether or not a listener was given.
                        dialog.dismiss();
                    }
                })
                .build();
    }

    private void init(Context context) {
        mContentView = LayoutInflater.from(context).inflate(R.layout.alert_hire_time_selector, null, false);
        ButterKnife.bind(this, mContentView);

        lvLeft.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                leftPos = item;
            }
        });
        // Only the left column is used here.
        lvRight.setVisibility(View.GONE);
        lvLeft.setTextSize(18);
        initLeftPickerViews();
    }

    private void initLeftPickerViews() {
        // Cleared first so a repeated call does not append the three entries twice.
        leftList.clear();
        leftList.add("所有");
        leftList.add("不送车");
        leftList.add("送车");
        lvLeft.setDataList(leftList);
        lvLeft.setInitPosition(leftPos);
    }

    public interface onSendCarListener {
        /**
         * sendType is the value derived from leftPos in the positive-button callback.
         */
        void onSendCarPicked(String sendCar, int sendType);
    }

    private class LoopData {
        private String price;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
