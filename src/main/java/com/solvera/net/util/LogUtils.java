/*
 * Logs an error message, writing an empty string instead of null.
 */
package com.solvera.net.util;

import android.util.Log;

public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "" : msg);
    }
}
