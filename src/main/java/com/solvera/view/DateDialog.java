/*
 * Passes a theme, listener and initial date straight to the platform date dialog, adding no
 * behaviour.
 */
package com.solvera.view;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * 日期选择对话框
 */
public class DateDialog extends DatePickerDialog {

    public DateDialog(Context context, int theme, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, theme, listener, year, monthOfYear, dayOfMonth);
    }
}
