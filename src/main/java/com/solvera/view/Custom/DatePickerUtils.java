/*
 * Shows platform date dialogs and returns the chosen day as text, either a single date, a month,
 * or a start and end pair. Each public method parses its initial value with parse, opens a dialog
 * through pick, and formats the Calendar that pick hands back. A range chains two dialogs, and the
 * end dialog opens only after the start date is set, bounded by it.
 */
package com.solvera.view.Custom;

import android.app.DatePickerDialog;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择：单个日期(yyyy-MM-dd)、月份(yyyy-MM)、日期范围(先选开始再选结束)
 */
public class DatePickerUtils {

    private static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * One day in milliseconds, 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    public static void showDateDialog(Context context, String date, OnDateListener listener) {
        pick(context, "选择日期", parse(date, DATE_FORMAT), 0, 0,
                c -> listener.onDate(format(c, DATE_FORMAT)));
    }

    public static void showMonthDateDialog(Context context, String month, OnDateListener listener) {
        // The dialog still shows a full date; the day is dropped when the result is formatted as
        // yyyy-MM.
        pick(context, "选择月份", parse(month, "yyyy-MM"), 0, 0,
                c -> listener.onDate(format(c, "yyyy-MM")));
    }

    public static void showDateDialog(Context context, String start, String end, OnRangeListener listener) {
        // Passes 0 as maxDays, so the end date has no upper bound.
        showRangeDateDialog(context, start, end, 0, listener);
    }

    /**
     * @param maxDays 结束日期距开始日期最多的天数(含首尾)，0为不限
     */
    public static void showRangeDateDialog(Context context, String start, String end, int maxDays, OnRangeListener listener) {
        pick(context, "选择开始日期", parse(start, DATE_FORMAT), 0, 0, startDate -> {
            long min = startDate.getTimeInMillis();
            // For example maxDays 7 with a start of 1 June gives a latest end of 7 June at
            // midnight; 0 keeps max at 0, which pick treats as unbounded.
            long max = maxDays > 0 ? min + (maxDays - 1) * DAY : 0;
            // The start date's millis serve as the lowest end date, so the end can never come
            // before the start.
            pick(context, "选择结束日期", parse(end, DATE_FORMAT), min, max,
                    endDate -> listener.onRange(format(startDate, DATE_FORMAT), format(endDate, DATE_FORMAT)));
        });
    }

    /**
     * min and max are epoch millis, and 0 or less leaves that side unbounded.
     */
    private static void pick(Context context, String title, Calendar init, long min, long max, OnPick onPick) {
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            Calendar c = Calendar.getInstance();
            // Clearing first zeroes the time fields, so the result is midnight of the picked day
            // in the default time zone.
            c.clear();
            c.set(year, month, day);
            onPick.onPick(c);
        }, init.get(Calendar.YEAR), init.get(Calendar.MONTH), init.get(Calendar.DAY_OF_MONTH));
        if (min > 0) dialog.getDatePicker().setMinDate(min);
        if (max > 0) dialog.getDatePicker().setMaxDate(max);
        dialog.setTitle(title);
        dialog.show();
    }

    /**
     * A null or unparseable string falls back to the current date and time instead of failing.
     */
    private static Calendar parse(String date, String format) {
        Calendar c = Calendar.getInstance();
        if (date != null) {
            try {
                c.setTime(new SimpleDateFormat(format, Locale.CHINA).parse(date));
            } catch (ParseException ignored) {
            }
        }
        return c;
    }

    private static String format(Calendar c, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(c.getTime());
    }

    private interface OnPick {
        void onPick(Calendar calendar);
    }

    public interface OnDateListener {
        void onDate(String date);
    }

    public interface OnRangeListener {
        void onRange(String start, String end);
    }
}
