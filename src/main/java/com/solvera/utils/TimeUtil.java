/*
 * Converts between millisecond timestamps, date strings and readable durations, using
 * SimpleDateFormat in the default locale and time zone. On failure the parsing helpers return 0 or
 * the input string, and compareStrMonth and getDistanceTime build on that 0. A new formatter is
 * created on every call, so no formatter is shared between calls.
 */
package com.solvera.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * 毫秒时间戳按格式转成字符串
     */
    public static String Long2StrFormat(long time, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(time));
    }

    /**
     * 毫秒时间戳按格式取整，如 yyyy-MM-dd 得到当天零点
     */
    public static long Long2LongFormat(long time, String format) {
        // Formats and then parses back, which drops whatever the pattern leaves out. With
        // "yyyy-MM-dd", any time during a day becomes that day's local midnight.
        return str2LongFormat(Long2StrFormat(time, format), format);
    }

    /**
     * 时间字符串转毫秒时间戳，解析失败返回 0
     */
    public static long str2LongFormat(String time, String format) {
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * 时间字符串换格式，解析失败时原样返回
     */
    public static String str2strFormat(String time, String format, String newFormat) {
        try {
            Date date = new SimpleDateFormat(format, Locale.getDefault()).parse(time);
            return new SimpleDateFormat(newFormat, Locale.getDefault()).format(date);
        } catch (ParseException | NullPointerException e) {
            // A null input yields an empty string instead of null.
            return time == null ? "" : time;
        }
    }

    /**
     * 毫秒数转分钟数
     */
    public static int LongToMin(long time) {
        // Integer division truncates, so 119999 ms gives 1.
        return (int) (time / 60000);
    }

    /**
     * 小于 10 的数补 0
     */
    public static String appendtime(int time) {
        return time < 10 ? "0" + time : String.valueOf(time);
    }

    /**
     * date1 晚于 date2 返回 1，相同返回 0，早于返回 -1
     */
    public static int compareDate(Date date1, Date date2) {
        // Date.compareTo returns exactly -1, 0 or 1; a null argument throws.
        return date1.compareTo(date2);
    }

    /**
     * 日期 yyyy-MM-dd：start 晚于 end 时返回 true
     */
    public static boolean compareStrMonth(String start, String end) {
        // Unparsable dates count as 0, so they compare as earlier than any valid date after the
        // epoch.
        return str2LongFormat(start, DATE_FORMAT) > str2LongFormat(end, DATE_FORMAT);
    }

    /**
     * 两个时间的差，如 1天2小时30分钟
     */
    public static String dateDiff(Date start, Date end) {
        // The difference is absolute, so the argument order does not matter, and leftover seconds
        // are dropped.
        long minutes = Math.abs(end.getTime() - start.getTime()) / 60000;
        long days = minutes / (24 * 60);
        long hours = minutes % (24 * 60) / 60;
        minutes = minutes % 60;
        StringBuilder builder = new StringBuilder();
        if (days > 0) builder.append(days).append("天");
        if (hours > 0) builder.append(hours).append("小时");
        // Minutes appear when nonzero or when nothing else was written. 95 minutes gives
        // "1小时35分钟", exactly 60 gives "1小时", and under a minute gives "0分钟".
        if (minutes > 0 || builder.length() == 0) builder.append(minutes).append("分钟");
        return builder.toString();
    }

    /**
     * yyyy-MM-dd HH:mm:ss 距现在多久，如 刚刚、5分钟前、3小时前、2天前
     */
    public static String getDistanceTime(String time) {
        long then = str2LongFormat(time, "yyyy-MM-dd HH:mm:ss");
        // Unparsable input is returned as given, and null becomes an empty string.
        if (then == 0) return time == null ? "" : time;
        long minutes = (System.currentTimeMillis() - then) / 60000;
        // A time in the future gives a negative count and also ends here.
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        if (minutes < 24 * 60) return minutes / 60 + "小时前";
        // Up to 29 days are shown in days; from 30 days on, the plain date is returned instead.
        if (minutes < 30 * 24 * 60) return minutes / (24 * 60) + "天前";
        return Long2StrFormat(then, DATE_FORMAT);
    }

    /**
     * 本周一的日期
     */
    public static String getMondayOfThisWeek(String format) {
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so (d + 5) % 7 is the number of days
        // since Monday. Monday (2) gives 0, Sunday (1) gives 6 and Saturday (7) gives 5.
        calendar.add(Calendar.DATE, -((dayOfWeek + 5) % 7));
        return new SimpleDateFormat(format, Locale.getDefault()).format(calendar.getTime());
    }

    public static String getTodayString() {
        return getTodayStringFormat(DATE_FORMAT);
    }

    public static String getTodayStringFormat(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }

    public static String getYesterdayString() {
        return getDayString(-1);
    }

    public static String getTomorrowString() {
        return getDayString(1);
    }

    /**
     * Calendar.add carries across month and year ends; for example, one day before March 1 is the
     * last day of February.
     */
    private static String getDayString(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        return new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * 秒数转时长，如 1小时5分10秒
     */
    public static String secondToTime(long second) {
        // 3910 seconds gives "1小时5分10秒". Zero hours or minutes are left out, but seconds always
        // appear, so 60 gives "1分0秒" and 0 gives "0秒".
        long hours = second / 3600;
        long minutes = second % 3600 / 60;
        second = second % 60;
        StringBuilder builder = new StringBuilder();
        if (hours > 0) builder.append(hours).append("小时");
        if (minutes > 0) builder.append(minutes).append("分");
        return builder.append(second).append("秒").toString();
    }
}
