/*
 * Scales pixel sizes from a 1080 px wide design to the device width. getScaleValue converts a
 * single value. scale walks a view tree and converts sizes, margins, padding and text size in
 * place.
 */
package com.solvera.utils;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 按 1080px 宽的设计图把尺寸换算到当前屏幕
 */
public class SupportMultipleScreensUtil {

    private static final float BASE_SCREEN_WIDTH = 1080f;

    /**
     * Uses the system display metrics, not an activity's; on a 720 px wide screen the factor is
     * 720 / 1080 ≈ 0.667.
     */
    private static float getScale() {
        return Resources.getSystem().getDisplayMetrics().widthPixels / BASE_SCREEN_WIDTH;
    }

    public static int getScaleValue(int value) {
        // Rounds up, so at 720 px a value of 100 becomes ceil(66.7) = 67, while 0 stays 0.
        return (int) Math.ceil(getScale() * value);
    }

    /**
     * 换算控件及其子控件的宽高、边距、内边距和字号
     */
    public static void scale(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // Only positive sizes are scaled. MATCH_PARENT and WRAP_CONTENT are negative constants
            // and are left unchanged.
            if (params.width > 0) params.width = getScaleValue(params.width);
            if (params.height > 0) params.height = getScaleValue(params.height);
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) params;
                margin.setMargins(getScaleValue(margin.leftMargin), getScaleValue(margin.topMargin),
                        getScaleValue(margin.rightMargin), getScaleValue(margin.bottomMargin));
            }
            // Values are changed in place, so scaling the same view twice applies the factor
            // twice.
            view.setLayoutParams(params);
        }
        view.setPadding(getScaleValue(view.getPaddingLeft()), getScaleValue(view.getPaddingTop()),
                getScaleValue(view.getPaddingRight()), getScaleValue(view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // getTextSize already returns pixels, so the result is set in pixel units to avoid a
            // second conversion.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * getScale());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scale(group.getChildAt(i));
            }
        }
    }
}
