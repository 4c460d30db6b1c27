/*
 * Resolves colour, drawable and string resource ids through the App instance's context without a
 * caller-supplied Context, and tints drawables with a single colour.
 */
package com.solvera.utils.resources;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

import com.solvera.App;

/**
 * Desc: 获取资源的工具类
 */

public class ResourceUtil {

    public static int getColor(int resId) {
        return ContextCompat.getColor(App.getInstance(), resId);
    }

    public static int[] colors(int... resIds) {
        int n = resIds.length;
        int[] colors = new int[n];
        // Each id is resolved in order into the same index, so colors(a, b) returns {colour of a,
        // colour of b}, and passing no ids gives an empty array.
        for (int i = 0; i < n; i++) {
            colors[i] = ResourceUtil.getColor(resIds[i]);
        }
        return colors;
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(App.getInstance(), resId);
    }

    public static String getString(int resId) {
        return App.getInstance().getString(resId);
    }

    /**
     * Drawable + Color --> add filter
     *
     * @param color 参考 Color.BLUE
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        Drawable wrapDrawable = DrawableCompat.wrap(drawable);
        // The wrapped drawable, not the original, carries the tint, which applies the same colour
        // in every state.
        DrawableCompat.setTintList(wrapDrawable, ColorStateList.valueOf(color));
        return wrapDrawable;
    }
}
