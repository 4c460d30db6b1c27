/*
 * A dialog fragment that asks for a start date and then an end date, and reports both as epoch
 * millis. The start can range from today plus rangeOfOtherDay days up to today, and the end from
 * the chosen start up to today. rangeOfOtherDay survives recreation through the saved state, while
 * the listener comes from the constructor or, failing that, from the parent fragment or the
 * activity.
 */
package com.solvera.view.calendar;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import java.util.Calendar;

/**
 * 选择日期范围：先选开始日期，再选结束日期，可选范围为[今天+rangeOfOtherDay, 今天]
 */
public class SelectRangeCalendarDialog extends DialogFragment {

    private OnSelectListener listener;
    /**
     * Day offset from today for the earliest start; for example -30 allows starts up to 30 days
     * back.
     */
    private int rangeOfOtherDay;

    /**
     * Used when the system recreates the fragment; the listener is then found in onCreate.
     */
    public SelectRangeCalendarDialog() {
    }

    public SelectRangeCalendarDialog(OnSelectListener listener) {
        this.listener = listener;
    }

    public SelectRangeCalendarDialog setRangeOfOtherDay(int rangeOfOtherDay) {
        this.rangeOfOtherDay = rangeOfOtherDay;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, "SelectRangeCalendarDialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the offset after recreation and keeps the current value if the key is missing.
        if (savedInstanceState != null)
            rangeOfOtherDay = savedInstanceState.getInt("rangeOfOtherDay", rangeOfOtherDay);
        // A listener from the constructor wins, then a parent fragment, then the activity; when
        // none matches, the dates are picked but not reported.
        if (listener == null) {
            if (getParentFragment() instanceof OnSelectListener)
                listener = (OnSelectListener) getParentFragment();
            else if (getActivity() instanceof OnSelectListener)
                listener = (OnSelectListener) getActivity();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("rangeOfOtherDay", rangeOfOtherDay);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        Calendar today = Calendar.getInstance();
        Calendar first = Calendar.getInstance();
        // Adds the offset in days to the current time.
        first.add(Calendar.DATE, rangeOfOtherDay);
        // The fragment manages only the start dialog; the end dialog is created and shown by
        // itself from the start callback.
        DatePickerDialog dialog = newDialog(context, "选择开始日期", first, today, start ->
                newDialog(context, "选择结束日期", start, today, end -> {
                    if (listener != null)
                        listener.onSelect(start.getTimeInMillis(), end.getTimeInMillis());
                }).show());
        return dialog;
    }

    /**
     * Both dialogs open on the max date; the picked Calendar is cleared first, so its time fields
     * are zero.
     */
    private DatePickerDialog newDialog(Context context, String title, Calendar min, Calendar max, OnPick onPick) {
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month, day);
            onPick.onPick(c);
        }, max.get(Calendar.YEAR), max.get(Calendar.MONTH), max.get(Calendar.DAY_OF_MONTH));
        // A lower bound is applied only when it falls before max; a zero or positive offset leaves
        // the start without one.
        if (min.before(max))
            dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        dialog.setTitle(title);
        return dialog;
    }

    private interface OnPick {
        void onPick(Calendar calendar);
    }

    public interface OnSelectListener {
        void onSelect(long start, long end);
    }
}
