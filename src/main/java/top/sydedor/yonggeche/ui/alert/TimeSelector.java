/*
 * Shows a 24-entry hour picker, from "00:00" to "23:00", in a bottom sheet and passes the chosen
 * label to the listener on the positive button. init hides the left column of the shared
 * alert_hire_time_selector layout and fills the right one, and rightPos tracks the scroll
 * listener. setType uses mSheet, which the constructor builds after init, so it can only be called
 * on a constructed selector; it picks the sheet title and the right column's setStill flag.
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
 * 时间选择
 */

public class TimeSelector extends AlertSheet {

    @BindView(R.id.lv_left)
    LoopView lvLeft;
    @BindView(R.id.lv_right)
    LoopView lvRight;
    private int minYear;
    private int maxYear;
    private int type;
    private int yearPos = 0;
    private int monthPos = 0;
    private int dayPos = 0;
    private int leftPos = 0;
    private int rightPos = 0;
    /**
     * Hour labels filled once in init; index i holds hour i.
     */
    List<String> rightList = new ArrayList<>();
    private OnTimePickedListener mListener;

    public TimeSelector(Context context, final OnTimePickedListener listener) {
        mContext = context;
        mListener = listener;
        init(mContext);
        mSheet = new BottomSheet.Builder(context)
                .setCustomView(mContentView)
                .setPositiveText("确定")
                .setPositiveBackgroundColorResource(R.color.colorPrimary)
                .setPositiveTextColorResource(android.R.color.white)
                .onPositive(new BottomSheet.ButtonCallback() {
                    @Override
                    public void onClick(@NonNull BottomSheet dialog) {
                        if (mListener != null) {
                            // rightPos starts at 0, so without any scrolling the label sent is
                            // "00:00".
                            String timeDesc = rightList.get(rightPos);
                            mListener.onTimePickCompleted(timeDesc);
                        }
                        dialog.dismiss();
                    }
                })
                .build();

    }

    private void init(Context context) {
        mContentView = LayoutInflater.from(context).inflate(R.layout.alert_hire_time_selector, null, false);
        ButterKnife.bind(this, mContentView);

        lvLeft.setVisibility(View.GONE);
        lvRight.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                rightPos = item;
            }
        });
        initRightPickerViews();
    }

    public int getType() {
        return type;
    }

    /**
     * Type 0 gets one title and setStill(false); every other value gets the other title and
     * setStill(true).
     */
    public void setType(int type) {
        this.type = type;
        if (type == 0) {
            // The title is changed through the sheet's builder, followed by build() again.
            mSheet.getBuilder().setTitle("取车时间").build();
            lvRight.setStill(false);
        } else {
            mSheet.getBuilder().setTitle("还车时间").build();
            lvRight.setStill(true);
        }
    }

    private void initRightPickerViews() {
        // Hours below 10 get a leading zero, e.g. i = 7 gives "07:00" and i = 15 gives "15:00".
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                rightList.add("0" + i + ":00");
            } else {
                rightList.add(i + ":00");
            }
        }
        // The list is not cleared first, so this relies on being run only once, from init.
        lvRight.setDataList(rightList);
        lvRight.setInitPosition(rightPos);
    }

    public interface OnTimePickedListener {
        void onTimePickCompleted(String time);
    }
}
