/*
 * Picks a pick-up or return time, as a day plus a whole hour, in a bottom sheet with two wheels.
 * It reports both epoch milliseconds and a short label. The left wheel lists days from tomorrow to
 * the end of the sixth calendar month counting the current one, backed by leftContentList and a
 * parallel leftList of MM-dd labels. The right wheel lists the hours 00:00 to 23:00. Scroll
 * listeners track leftPos and rightPos, which the confirm button uses to build a date string,
 * parse it with dateToStamp and call the listener.
 */
package top.sydedor.yonggeche.ui.alert;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import top.sydedor.pickerview.LoopScrollListener;
import top.sydedor.pickerview.LoopView;
import top.sydedor.widget.AlertSheet;
import top.sydedor.widget.BottomSheet;
import top.sydedor.yonggeche.R;

/**
 * 取车还车时间选择
 */
public class HireTimeSelector extends AlertSheet {


    public interface OnTimePickedListener {
        void onTimePickCompleted(long time, String timeDesc);
    }

    /**
     * Holds one date; unlike DateSelector's copy, month here is 0-based, so every reader adds 1.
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

    private int type; // 0 取车时间  1 还车时间

    @BindView(R.id.lv_left) LoopView lvLeft;

    @BindView(R.id.lv_right) LoopView lvRight;

    /**
     * yearPos and monthPos are rewritten per month by initLeftPickerViews. leftPos and rightPos
     * follow the two wheels and start at 0, the first day and 00:00.
     */
    private int yearPos = 0;
    private int monthPos = 0;
    private int dayPos = 0;
    private int leftPos = 0;
    private int rightPos = 0;

    List<LoopDate> leftContentList = new ArrayList<>();
    List<String> leftList = new ArrayList<>();
    List<String> rightList = new ArrayList<>();
    private int maxYear;

    private int minYear;

    private OnTimePickedListener mListener;

    public HireTimeSelector(Context context, OnTimePickedListener mListener) {
        this.mContext = context;
        this.mListener = mListener;
        init(context);

        mSheet = new BottomSheet.Builder(context)
                .setCustomView(mContentView)
                .setPositiveText("确定")
                .setPositiveTextColorResource(R.color.colorPrimary)
                .setPositiveBackgroundColorResource(R.color.white)
                .onPositive(new BottomSheet.ButtonCallback() {
                    @Override
                    public void onClick(@NonNull BottomSheet dialog) {
                        if(mListener != null) {
                            LoopDate loopDate = leftContentList.get(leftPos);
                            // Default result: if realtime fails to parse, the listener receives
                            // the current time instead.
                            long time = System.currentTimeMillis();
                            // Example: month 2, day 5 and rightPos 9 give "year-3-5 09:00" for
                            // parsing and "3-5 09:00" for display; month and day are not
                            // zero-padded in either string.
                            String timeDesc = "";
                            // 目标值
                            String realtime = String.valueOf(loopDate.getYear()) + "-" + String.valueOf(loopDate.getMonth() + 1) + "-" + String.valueOf(loopDate.getDay()) +
                                    " " + rightList.get(rightPos);
                            // 显示时间
                            timeDesc = String.valueOf(loopDate.getMonth() + 1) + "-" + String.valueOf(loopDate.getDay()) + " " + rightList.get(rightPos);

                            try {
                                // The yyyy-MM-dd HH:mm pattern still accepts the unpadded month
                                // and day, because SimpleDateFormat reads delimited numeric fields
                                // of any width when parsing.
                                time = dateToStamp(realtime);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            mListener.onTimePickCompleted(time, timeDesc);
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
                .inflate(R.layout.alert_hire_time_selector, null, false);
        ButterKnife.bind(this, mContentView);

        lvLeft.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                leftPos = item;
            }
        });

        lvRight.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                rightPos = item;
            }
        });

        initLeftPickerViews();
        initRightPickerViews();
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
            // Same month walk as in DateSelector: i past 11 wraps to month i % 12 of the next
            // year.
            yearPos = i / 12;
            monthPos = i % 12;
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.YEAR, year + yearPos);
            calendar.set(Calendar.MONTH, monthPos);
            int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

            // j is 0-based, so in the current month today and every earlier day are skipped.
            for (int j = 0; j < maxDay; j++) {
                // 小于当前时间就跳过
                if (j < day && month == i && yearPos == 0) {
                    continue;
                }

                LoopDate loopDate = new LoopDate();
                loopDate.setYear(year + yearPos);

                // Stored 0-based; both the label code and the confirm handler add 1.
                loopDate.setMonth(monthPos);

                loopDate.setDay(j + 1);

                leftContentList.add(loopDate);
            }
        }

        // 追加到集合
        for (int i = 0; i < leftContentList.size(); i++) {
            String str = "";

            // Compares the 0-based month with 9: month 8 shows "09" and month 9 shows "10".
            if (leftContentList.get(i).getMonth() < 9) {
                str = str + "0" + String.valueOf(leftContentList.get(i).getMonth() + 1);
            } else {
                str = str + String.valueOf(leftContentList.get(i).getMonth() + 1);
            }

            if (leftContentList.get(i).getDay() < 10) {
                str = str + "-" + "0" + leftContentList.get(i).getDay();
            } else {
                str = str + "-" + leftContentList.get(i).getDay();
            }

            leftList.add(str);
        }

        lvLeft.setDataList(leftList);
        lvLeft.setInitPosition(leftPos);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;

        // Type 0 gets the pick-up title and passes false to lvRight.setStill. Any other value gets
        // the return title and passes true. Both rebuild through mSheet's builder, which the
        // constructor has already created.
        if (type == 0) {
            mSheet.getBuilder().setTitle("取车时间").build();
            lvRight.setStill(false);
        } else {
            mSheet.getBuilder().setTitle("还车时间").build();
            lvRight.setStill(true);
        }
    }

    /**
     * 初始化右SpinnerView
     */
    private void initRightPickerViews() {
        // Index i holds hour i padded to two digits, so rightPos equals the hour of day.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                rightList.add("0" + i + ":00");
            } else {
                rightList.add(i + ":00");
            }
        }
        lvRight.setDataList(rightList);
        lvRight.setInitPosition(rightPos);
    }

    /**
     * 将时间转换为时间戳
     */
    public static long dateToStamp(String s) throws ParseException {
        // Parses with a new formatter in the default time zone, so the result is epoch
        // milliseconds for that local time. A string that does not match throws ParseException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = simpleDateFormat.parse(s);
        return date.getTime();
    }

}
