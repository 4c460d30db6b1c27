// Stand-in for blankj utilcode (only an androidx build with another API is served): only the members this app calls, written from its callers.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/** Stand-in for blankj utilcode's {@code ActivityUtils}: the members the app calls. */
public final class ActivityUtils {

    private ActivityUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /** Whether an activity of this class is alive in the app. */
    public static boolean isActivityExistsInStack(final Class<? extends Activity> clz) {
        if (clz == null) return false;
        List<Activity> activities = Utils.getActivityList();
        for (Activity activity : activities) {
            if (activity.getClass().equals(clz)) return true;
        }
        return false;
    }

    /**
     * Starts the intent from the top activity, or from the Application with
     * {@link Intent#FLAG_ACTIVITY_NEW_TASK} when the app has no activity.
     */
    public static void startActivity(final Intent intent) {
        Context context = Utils.getTopActivity();
        if (context == null) context = Utils.getApp();
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
