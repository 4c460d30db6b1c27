/*
 * Passes a theme, listener, initial time and 24-hour flag straight to the platform time dialog.
 */
package com.solvera.view;

import android.app.TimePickerDialog;
import android.content.Context;

/**
 * 时间选择对话框
 */
public class TimeDialog extends TimePickerDialog {

    public TimeDialog(Context context, int theme, OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
        super(context, theme, listener, hourOfDay, minute, is24HourView);
    }
}
