// Stand-in for blankj utilcode (only an androidx build with another API is served): only the members this app calls, written from its callers.
package com.blankj.utilcode.util;

import android.support.annotation.StringRes;

/** Stand-in for blankj utilcode's {@code StringUtils}: the members the app calls. */
public final class StringUtils {

    private StringUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /** True for null or "". */
    public static boolean isEmpty(final CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** The string of this resource id, from the running Application. */
    public static String getString(@StringRes final int id) {
        return Utils.getApp().getResources().getString(id);
    }
}
