/*
 * Converts between dp, sp and pixels using the display metrics of the App instance's resources.
 */
package com.solvera.utils;

import android.util.TypedValue;

import com.solvera.App;

public class DensityUtils {

    private DensityUtils() {
        // Throwing here stops instances even through reflection, leaving the class a holder of
        // static methods.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /** dip转换px */
    public static int dp2px(float dpVal) {
        // The int cast truncates: 10 dp at density 1.5 gives 15, but 1 dp at 2.625 gives 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, App.getInstance().getResources().getDisplayMetrics());
    }
    /** sp转换px */
    public static int sp2px(float spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spVal, App.getInstance().getResources().getDisplayMetrics());
    }

    /** px转换dip */
    public static float px2dp(float pxVal) {
        final float scale = App.getInstance().getResources().getDisplayMetrics().density;
        return (pxVal / scale);
    }

    /** px转换sp */
    public static float px2sp(float pxVal) {
        return (pxVal / App.getInstance().getResources().getDisplayMetrics().scaledDensity);
    }
}
