/*
 * Offers a single wheel of upcoming dates in a bottom sheet and reports the picked year, month and
 * day. initLeftPickerViews fills leftContentList with one LoopDate per day, from the day after
 * today to the end of the sixth calendar month counting the current one. It also builds a parallel
 * leftList of year-MM-dd labels for the wheel. The scroll listener keeps leftPos in step with the
 * wheel, and the confirm button reads leftContentList at that index, so both lists must stay
 * aligned entry for entry.
 */
package top.sydedor.yonggeche.ui.alert;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import top.sydedor.pickerview.LoopScrollListener;
import top.sydedor.pickerview.LoopView;
import top.sydedor.widget.AlertSheet;
import top.sydedor.widget.BottomSheet;
import top.sydedor.yonggeche.R;

public class DateSelector extends AlertSheet {


    public interface OnTimePickedListener {
        void onTimePickCompleted(int year, int month, int day);
    }

    /**
     * Holds one date with a 1-based month, as filled in by initLeftPickerViews.
     */
    private class LoopDate {
        private int year;
        private int month;
        private int day;

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }
    }

    /**
     * yearPos and monthPos are rewritten for each month inside initLeftPickerViews. yearPos counts
     * years past the current one, and monthPos is the 0-based month.
     */
    private int yearPos = 0;
    private int monthPos = 0;
    private int leftPos = 0;

    @BindView(R.id.lv_left) LoopView lvLeft;

    List<LoopDate> leftContentList = new ArrayList<>();
    List<String> leftList = new ArrayList<>();

    private OnTimePickedListener mListener;

    public DateSelector(Context context, OnTimePickedListener mListener) {
        this.mContext = context;
        this.mListener = mListener;
        init(context);

        mSheet = new BottomSheet.Builder(context)
                .setCustomView(mContentView)
                .setPositiveText("确定")
                .setPositiveBackgroundColorResource(R.color.colorPrimary)
                .setPositiveTextColorResource(android.R.color.white)
                .onPositive(new BottomSheet.ButtonCallback() {
                    @Override
                    public void onClick(@NonNull BottomSheet dialog) {
                        if(mListener != null) {
                            LoopDate loopDate = leftContentList.get(leftPos);
                            // Month arrives 1-based because it was stored as monthPos + 1.
                            mListener.onTimePickCompleted(loopDate.getYear(), loopDate.getMonth(), loopDate.getDay());
                        }

                        dialog.dismiss();
                    }
                })
                .build();
    }

    private void init(Context context) {
        // 创建弹出目标
        mContentView = LayoutInflater
                .from(context)
                .inflate(R.layout.alert_date_selector, null, false);
        ButterKnife.bind(this, mContentView);

        lvLeft.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                leftPos = item;
            }
        });

        initLeftPickerViews();
    }

    /**
     * 初始化左SpinnerView
     */
    private void initLeftPickerViews() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);


        // 加入6个月的内容
        for (int i = month; i < month + 6; i++) {
            // Example: current month index 10 gives i from 10 to 15. i 12 yields yearPos 1 and
            // monthPos 0, the following January, and i 15 yields April of that year.
            yearPos = i / 12;
            monthPos = i % 12;
            // Pinning the day to 1 keeps the computed date inside the target month, so
            // getActualMaximum returns that month's length, 28 to 31.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.YEAR, year + yearPos);
            calendar.set(Calendar.MONTH, monthPos);
            int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

            // j is a 0-based day, so j < day skips day numbers 1 through today, only in the
            // current month. With today the 15th, the first entry is the 16th. On the last day of
            // a month, that month adds nothing.
            for (int j = 0; j < maxDay; j++) {
                // 小于当前时间就跳过
                if (j < day && month == i && yearPos == 0) {
                    continue;
                }

                LoopDate loopDate = new LoopDate();
                loopDate.setYear(year + yearPos);

                loopDate.setMonth(monthPos + 1);

                loopDate.setDay(j + 1);

                leftContentList.add(loopDate);
            }
        }

        // 追加到集合
        for (int i = 0; i < leftContentList.size(); i++) {
            // Label example: month 3 and day 7 become year-03-07, since months and days below 10
            // get a leading zero.
            String str = "";
            str = str + leftContentList.get(i).getYear();

            if (leftContentList.get(i).getMonth() < 10) {
                str = str + "-" + "0" + leftContentList.get(i).getMonth();
            } else {
                str = str + "-" + leftContentList.get(i).getMonth();
            }

            if (leftContentList.get(i).getDay() < 10) {
                str = str + "-" + "0" + leftContentList.get(i).getDay();
            } else {
                str = str + "-" + leftContentList.get(i).getDay();
            }

            leftList.add(str);
        }

        lvLeft.setDataList(leftList);
        // leftPos is 0 here, so the wheel opens on the earliest listed date.
        lvLeft.setInitPosition(leftPos);
    }

}
