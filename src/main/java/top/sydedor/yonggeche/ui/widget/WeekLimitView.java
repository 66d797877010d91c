package top.sydedor.yonggeche.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.R;

/**
 * Seven day buttons, Monday to Sunday, each tapped on or off: the weekdays a car may not be driven.
 * The days are written as their numbers 1 (Monday) to 7 (Sunday), comma-separated, e.g. "1,5".
 */
public class WeekLimitView extends LinearLayout {

    private static final String[] DAYS = {"一", "二", "三", "四", "五", "六", "日"};

    private final TextView[] mDayViews = new TextView[DAYS.length];
    private final boolean[] mLimited = new boolean[DAYS.length];

    public WeekLimitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int padding = CommonUtil.dpToPixel(6);
        for (int i = 0; i < DAYS.length; i++) {
            final int day = i;
            TextView view = new TextView(context);
            view.setText(DAYS[i]);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, padding, 0, padding);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLimited[day] = !mLimited[day];
                    showDay(day);
                }
            });
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(padding / 2, 0, padding / 2, 0);
            addView(view, params);
            mDayViews[i] = view;
            showDay(i);
        }
    }

    /**
     * Marks the days of limit, e.g. "1,5"; empty or null marks none.
     */
    public void setLimit(String limit) {
        List<String> days = TextUtils.isEmpty(limit) ? new ArrayList<String>() : Arrays.asList(limit.split(","));
        for (int i = 0; i < DAYS.length; i++) {
            mLimited[i] = days.contains(String.valueOf(i + 1));
            showDay(i);
        }
    }

    /**
     * The marked days, e.g. "1,5"; "" when there are none.
     */
    public String getLimit() {
        List<String> days = new ArrayList<>();
        for (int i = 0; i < DAYS.length; i++) {
            if (mLimited[i]) {
                days.add(String.valueOf(i + 1));
            }
        }
        return TextUtils.join(",", days);
    }

    private void showDay(int day) {
        TextView view = mDayViews[day];
        if (mLimited[day]) {
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            view.setTextColor(Color.WHITE);
        } else {
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.grey_300));
            view.setTextColor(Color.BLACK);
        }
    }
}
