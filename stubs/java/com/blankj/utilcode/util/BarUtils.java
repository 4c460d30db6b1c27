// Stand-in for blankj utilcode (only an androidx build with another API is served): only the members this app calls, written from its callers.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/** Stand-in for blankj utilcode's {@code BarUtils}: the members the app calls. */
public final class BarUtils {

    private BarUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /** The status bar's height in pixels (0 when the platform has none). */
    static int getStatusBarHeight() {
        Resources resources = Utils.getApp().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId == 0 ? 0 : resources.getDimensionPixelSize(resourceId);
    }

    /** The action bar's height in pixels, from the theme's {@code actionBarSize}. */
    public static int getActionBarHeight() {
        TypedValue tv = new TypedValue();
        if (Utils.getApp().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, Utils.getApp().getResources().getDisplayMetrics());
        }
        return 0;
    }

    /** The navigation bar's height in pixels (0 when the platform has none). */
    public static int getNavBarHeight() {
        Resources res = Utils.getApp().getResources();
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId == 0 ? 0 : res.getDimensionPixelSize(resourceId);
    }

    /** Whether the activity's window shows a navigation bar. */
    public static boolean isNavBarVisible(final Activity activity) {
        return isNavBarVisible(activity.getWindow());
    }

    /** Whether the window shows a navigation bar. */
    public static boolean isNavBarVisible(final Window window) {
        boolean isVisible = false;
        View decor = window.getDecorView();
        if (!(decor instanceof ViewGroup)) return false;
        ViewGroup decorView = (ViewGroup) decor;
        for (int i = 0, count = decorView.getChildCount(); i < count; i++) {
            final View child = decorView.getChildAt(i);
            final int id = child.getId();
            if (id != View.NO_ID) {
                String name;
                try {
                    name = Utils.getApp().getResources().getResourceEntryName(id);
                } catch (Resources.NotFoundException e) {
                    continue;
                }
                if ("navigationBarBackground".equals(name) && child.getVisibility() == View.VISIBLE) {
                    isVisible = true;
                    break;
                }
            }
        }
        if (isVisible) {
            int visibility = decorView.getSystemUiVisibility();
            isVisible = (visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
        }
        return isVisible;
    }
}
