// Small replacement of MaterialDateTimePicker's DefaultTimepointLimiter
// (com.wdullaer.materialdatetimepicker.time), public here where the served one is package-private:
// a TimepointLimiter that keeps the picked time between an optional earliest and latest time.
// It replaces the served class, so it keeps what the picker itself calls: the no-argument
// constructor, setMinTime/setMaxTime and the Parcelable contract.
package com.wdullaer.materialdatetimepicker.time;

import android.os.Parcel;
import android.os.Parcelable;

public class DefaultTimepointLimiter implements TimepointLimiter {
    private Timepoint mMinTime;
    private Timepoint mMaxTime;

    public DefaultTimepointLimiter() {
    }

    public DefaultTimepointLimiter(Parcel in) {
        mMinTime = in.readParcelable(Timepoint.class.getClassLoader());
        mMaxTime = in.readParcelable(Timepoint.class.getClassLoader());
    }

    public void setMinTime(Timepoint minTime) {
        mMinTime = minTime;
    }

    public void setMaxTime(Timepoint maxTime) {
        mMaxTime = maxTime;
    }

    /**
     * A time cut to the part the index names: 0 the hour, 1 hour and minute, else all of it, as
     * a count of that unit.
     */
    private static int cut(Timepoint time, int index) {
        switch (index) {
            case TimePickerDialog.HOUR_INDEX:
                return time.getHour();
            case TimePickerDialog.MINUTE_INDEX:
                return time.getHour() * 60 + time.getMinute();
            default:
                return time.toSeconds();
        }
    }

    /**
     * True when no time that starts with the index's part of current (its hour, its hour and
     * minute, or all of it) lies between the earliest and the latest time.
     */
    @Override
    public boolean isOutOfRange(Timepoint current, int index, Timepoint.TYPE resolution) {
        if (current == null) {
            return false;
        }
        // resolution is not read here: only the two bounds are checked.
        return (mMinTime != null && cut(current, index) < cut(mMinTime, index))
                || (mMaxTime != null && cut(current, index) > cut(mMaxTime, index));
    }

    @Override
    public boolean isAmDisabled() {
        return mMinTime != null && mMinTime.getHour() >= 12;
    }

    @Override
    public boolean isPmDisabled() {
        return mMaxTime != null && mMaxTime.getHour() < 12;
    }

    /**
     * The time itself when it is in range, else the nearer bound.
     */
    @Override
    public Timepoint roundToNearest(Timepoint time, Timepoint.TYPE type, Timepoint.TYPE resolution) {
        // The library's limiter also takes selectable and disabled times, which need type and
        // resolution; with only the two bounds here, both are ignored and the time is just
        // clamped.
        if (mMinTime != null && time.compareTo(mMinTime) < 0) {
            return mMinTime;
        }
        if (mMaxTime != null && time.compareTo(mMaxTime) > 0) {
            return mMaxTime;
        }
        return time;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(mMinTime, flags);
        out.writeParcelable(mMaxTime, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DefaultTimepointLimiter> CREATOR
            = new Parcelable.Creator<DefaultTimepointLimiter>() {
        @Override
        public DefaultTimepointLimiter createFromParcel(Parcel in) {
            return new DefaultTimepointLimiter(in);
        }

        @Override
        public DefaultTimepointLimiter[] newArray(int size) {
            return new DefaultTimepointLimiter[size];
        }
    };
}
