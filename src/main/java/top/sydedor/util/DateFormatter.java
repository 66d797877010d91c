/*
 * Turns millisecond epoch timestamps into display strings. Each method builds a fresh
 * SimpleDateFormat in the default time zone, and all but getWeekOfDate use the default locale.
 * generateStringByTime instead measures elapsed time against the current clock and renders a
 * Chinese relative age. getWeekandTime joins getWeekOfDate with an hour-minute time.
 */
package top.sydedor.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {


    /**
     * <功能描述> 精确到天的日期
     *
     * @param date 时间戳
     * @return xxxx-xx-xx
     */
    public static String getShortTime(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt = new Date(date);
        return sdf.format(dt);
    }

    /**
     * <功能描述> 精确到分钟的日期
     *
     * @param date 时间戳
     * @return xxxx-xx-xx  xx:xx
     */
    public static String getLongTime(long date) {
        // Two spaces separate the date and the time, matching the documented output.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
        Date dt = new Date(date);
        return sdf.format(dt);
    }

    /**
     * <功能描述> 精确到中文日期
     *
     * @param date 时间戳
     * @return xxxx年xx月xx日
     */
    public static String ChineseTime(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Date dt = new Date(date);
        return sdf.format(dt);
    }

    /**
     * <功能描述> 不带分隔符的日期数字
     *
     * @param date 时间戳
     * @return 20180418
     */
    public static int TimeNoDivider(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date dt = new Date(date);
        String sDateTime = sdf.format(dt);
        // A date such as 2018-04-18 yields 20180418, an eight-digit value well within int range.
        return Integer.valueOf(sDateTime);
    }

    /**
     * <功能描述> 精确到日期分钟的日期
     *
     * @param date 时间戳
     * @return 09-04 12:36
     */
    public static String getMDTime(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        Date dt = new Date(date);
        return sdf.format(dt);
    }

    /**
     * 根据读取的时间戳产生 x 时间前
     *
     * @param time 时间戳
     * @return 剩余的时间
     */
    public static String generateStringByTime(long time) {
        // Elapsed whole seconds. A future timestamp gives a negative value, which falls into the
        // first branch.
        long tt = (System.currentTimeMillis() - time) / 1000;
        // Months count as 30 days and years as 360 days. For example, 90000 seconds is at least a
        // day and under 30 days, giving 90000/86400 = 1, so 1天前.
        return tt < 60 ? "刚刚发布" : //小于1分钟-》刚刚
                tt < 60 * 60 ? tt / 60 + "分钟前" :  //小于一小时-》xx分钟前
                        tt < 24 * 60 * 60 ? tt / 60 / 60 + "小时前" ://小于一天-》xx小时前
                                tt < 30 * 24 * 60 * 60 ? tt / 24 / 60 / 60 + "天前" ://小于一个月-》xx天前
                                        tt < 12 * 30 * 24 * 60 * 60 ? tt / 30 / 24 / 60 / 60 + "个月前" : //小于xx 年-》xx个月前
                                                tt / 12 / 30 / 24 / 60 / 60 + "年前"; //大于多年-》xx年前
    }

    public static String getDay(long date) {
        // Pattern d gives the day of month without a leading zero, so 5 rather than 05.
        SimpleDateFormat sdf = new SimpleDateFormat("d");
        Date dt = new Date(date);
        return sdf.format(dt);
    }

    /**
     * 计算制索引传回的时间戳的年份和月份
     *
     * @param time 时间戳
     * @return 返回xx年xx月
     */
    public static String yearAndMonth(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        Date dt = new Date(time);
        return sdf.format(dt);
    }

    /**
     * 时间戳转为星期，如"周一"
     */
    public static String getWeekOfDate(long time) {
        Date date = new Date(time);
        // Locale.CHINA makes E produce Chinese weekday names such as 周一 whatever the device
        // locale.
        SimpleDateFormat dateFm = new SimpleDateFormat("E", Locale.CHINA);
        return dateFm.format(date);
    }

    public static String getMonthandDay(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        Date dt = new Date(date);
        return sdf.format(dt);
    }

    public static String getWeekandTime(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date dt = new Date(date);
        String sDateTime = sdf.format(dt);
        // For example, a Monday at 09:05 gives 周一 09:05.
        return getWeekOfDate(date) + " " + sDateTime;
    }
}
