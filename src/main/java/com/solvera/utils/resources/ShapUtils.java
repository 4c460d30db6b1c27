/*
 * Builds GradientDrawable backgrounds with a fill, corner radius and optional stroke, and pairs
 * them in StateListDrawables for the checked, focused and pressed states. Each state helper builds
 * its drawables through getShap and adds the stateful entry before the default one.
 */
package com.solvera.utils.resources;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 用代码生成圆角、描边和按状态切换的背景
 */
public class ShapUtils {

    /**
     * 圆角背景
     *
     * @param color       填充色
     * @param radius      圆角半径(px)
     * @param strokeColor 描边颜色，null 时不描边
     * @param strokeWidth 描边宽度(px)
     */
    public static GradientDrawable getShap(int color, int radius, Integer strokeColor, int strokeWidth) {
        GradientDrawable drawable = getRadiuDrawable(color, radius);
        if (strokeColor != null)
            drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    /**
     * No stroke is set, so the drawable is a plain filled rounded rectangle.
     */
    public static GradientDrawable getRadiuDrawable(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * 四个角各自的圆角，radii 依次为左上、右上、右下、左下的 x/y 半径
     */
    public static GradientDrawable getRadiuDrawable(int color, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(radii);
        return drawable;
    }

    /**
     * 选中(checked)时用 checkedColor，否则用 color
     */
    public static StateListDrawable getCheck(int checkedColor, int color, int radius, Integer strokeColor, int strokeWidth) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, getShap(checkedColor, radius, strokeColor, strokeWidth));
        // An empty state set matches every state, and a StateListDrawable uses the first matching
        // entry. This default must therefore be added last, or the checked entry would never show.
        drawable.addState(new int[]{}, getShap(color, radius, strokeColor, strokeWidth));
        return drawable;
    }

    /**
     * 获得焦点时换填充色和描边色
     */
    public static StateListDrawable getFocusedShap(int color, int focusedColor, int radius, int strokeColor, int focusedStrokeColor, int strokeWidth) {
        StateListDrawable drawable = new StateListDrawable();
        // The stroke colours are plain ints here, so both states always get a stroke.
        drawable.addState(new int[]{android.R.attr.state_focused}, getShap(focusedColor, radius, focusedStrokeColor, strokeWidth));
        drawable.addState(new int[]{}, getShap(color, radius, strokeColor, strokeWidth));
        return drawable;
    }

    /**
     * 按下时用 pressedColor，否则用 color
     *
     * @param radii 四个角各自的圆角，null 时四角都用 radius
     */
    public static StateListDrawable getSelectShap(int color, int pressedColor, float[] radii, int radius,
                                                  Integer strokeColor, int strokeWidth, Integer pressedStrokeColor, int pressedStrokeWidth) {
        GradientDrawable normal = getShap(color, radius, strokeColor, strokeWidth);
        // The pressed stroke is left out when pressedStrokeColor is null, whatever the normal
        // stroke is.
        GradientDrawable pressed = getShap(pressedColor, radius, pressedStrokeColor, pressedStrokeWidth);
        if (radii != null) {
            // Per-corner radii replace the single radius that getShap set on both drawables.
            normal.setCornerRadii(radii);
            pressed.setCornerRadii(radii);
        }
        StateListDrawable drawable = new StateListDrawable();
        // Pressed is added before the catch-all default for the same first-match reason.
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }
}
