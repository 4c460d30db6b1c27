/*
 * Shows 24-hour time dialogs and returns the choice as zero-padded text, either one time or a
 * start and end pair. parse turns the initial text into hour, minute and second, pick opens a
 * dialog with that hour and minute, and format builds "HH:mm". For a pair the end dialog opens
 * only after the start time is set.
 */
package com.solvera.view.Custom;

import android.app.TimePickerDialog;
import android.content.Context;

import java.util.Locale;

/**
 * 时间选择：单个时间或时间段(HH:mm)
 */
public class TimePickerUtils {

    /**
     * @param hasSecond 为true时返回HH:mm:ss，秒沿用传入时间的秒
     */
    public static void show(Context context, boolean hasSecond, String time, OnTimeListener listener) {
        // The second value comes only from this parsed input, because the dialog has no seconds;
        // for example "09:15:42" and a pick of 10:05 give "10:05:42".
        int[] t = parse(time);
        pick(context, "选择时间", t, (hour, minute) ->
                listener.onTime(format(hour, minute) + (hasSecond ? String.format(Locale.CHINA, ":%02d", t[2]) : "")));
    }

    public static void show(Context context, String start, String end, OnTimeFinishListener listener) {
        // The end dialog opens only from inside the start dialog's callback, so the listener fires
        // once both times are set.
        pick(context, "选择开始时间", parse(start), (startHour, startMinute) ->
                pick(context, "选择结束时间", parse(end), (endHour, endMinute) ->
                        listener.OnTimeFinish(format(startHour, startMinute), format(endHour, endMinute))));
    }

    private static void pick(Context context, String title, int[] time, OnPick onPick) {
        TimePickerDialog dialog = new TimePickerDialog(context, (view, hour, minute) -> onPick.onPick(hour, minute),
                time[0], time[1], true);
        dialog.setTitle(title);
        dialog.show();
    }

    /**
     * HH:mm或HH:mm:ss，为空时取0点
     */
    private static int[] parse(String time) {
        // Missing parts stay 0, so "8:30" becomes [8, 30, 0] and null or "" becomes midnight.
        int[] t = new int[3];
        if (time != null && !time.isEmpty()) {
            String[] parts = time.trim().split(":");
            // A fourth part and anything after it are ignored; a part that is not a number makes
            // Integer.parseInt throw NumberFormatException.
            for (int i = 0; i < parts.length && i < 3; i++)
                t[i] = Integer.parseInt(parts[i]);
        }
        return t;
    }

    private static String format(int hour, int minute) {
        // Pads to two digits, so 7 and 5 become "07:05".
        return String.format(Locale.CHINA, "%02d:%02d", hour, minute);
    }

    private interface OnPick {
        void onPick(int hour, int minute);
    }

    public interface OnTimeListener {
        void onTime(String time);
    }

    public interface OnTimeFinishListener {
        void OnTimeFinish(String startTime, String endTime);
    }
}
