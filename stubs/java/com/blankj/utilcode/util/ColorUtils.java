// Stand-in for blankj utilcode (only an androidx build with another API is served): only the members this app calls, written from its callers.
package com.blankj.utilcode.util;

import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

/** Stand-in for blankj utilcode's {@code ColorUtils}: the members the app calls. */
public final class ColorUtils {

    private ColorUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /** The color of this resource id, from the running Application. */
    @ColorInt
    public static int getColor(@ColorRes final int id) {
        return ContextCompat.getColor(Utils.getApp(), id);
    }
}
