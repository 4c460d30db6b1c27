// Stand-in for blankj utilcode (only an androidx build with another API is served): only the members this app calls, written from its callers.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for blankj utilcode's {@code Utils}: the running {@link Application} and the app's
 * activities.
 * <p>
 * The app never calls {@code init}, so {@link #getApp()} finds the Application through
 * {@code android.app.ActivityThread.currentApplication()} (which also works under Robolectric) and
 * is looked up anew on each call, so a new Application (a new test) is never mixed with an old one.
 * The activities are tracked with lifecycle callbacks registered on the first Application seen;
 * activities created before that are found by reflection on {@code ActivityThread.mActivities}.
 */
public final class Utils {

    private static WeakReference<Application> sInitApp;
    private static WeakReference<Application> sCallbacksApp;
    private static final ActivityTracker TRACKER = new ActivityTracker();

    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /** Optional, as in the library: the app may give its Application here. */
    public static void init(final Application app) {
        sInitApp = app == null ? null : new WeakReference<>(app);
        if (app != null) watch(app);
    }

    /** The running Application. */
    public static Application getApp() {
        Application app = currentApplication();
        if (app == null && sInitApp != null) app = sInitApp.get();
        if (app == null) throw new NullPointerException("u should init first");
        watch(app);
        return app;
    }

    private static Application currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method m = activityThread.getMethod("currentApplication");
            return (Application) m.invoke(null);
        } catch (Throwable ignored) {
            return null;
        }
    }

    private static synchronized void watch(final Application app) {
        Application watched = sCallbacksApp == null ? null : sCallbacksApp.get();
        if (watched == app) return;
        if (watched != null) watched.unregisterActivityLifecycleCallbacks(TRACKER);
        TRACKER.clear();
        sCallbacksApp = new WeakReference<>(app);
        app.registerActivityLifecycleCallbacks(TRACKER);
    }

    /** The activities alive in the app, oldest first. */
    static List<Activity> getActivityList() {
        Application app = currentApplication();
        if (app == null && sInitApp != null) app = sInitApp.get();
        if (app != null) watch(app);
        List<Activity> list = new ArrayList<>();
        List<Activity> tracked = TRACKER.list();
        // Activities known to ActivityThread but created before the callbacks were registered come
        // first (their order is unknown), then the tracked ones in the order they were created.
        for (Activity a : activitiesByReflect()) {
            if (!tracked.contains(a) && !a.isFinishing() && !isDestroyed(a) && !list.contains(a)) list.add(a);
        }
        for (Activity a : tracked) {
            if (!a.isFinishing() && !isDestroyed(a) && !list.contains(a)) list.add(a);
        }
        return list;
    }

    /** The activity on top: the last resumed one still alive, else the last one created. */
    static Activity getTopActivity() {
        Activity resumed = TRACKER.lastResumed();
        List<Activity> list = getActivityList();
        if (resumed != null && list.contains(resumed)) return resumed;
        for (Activity a : activitiesByReflect()) {
            if (!a.isFinishing() && !isDestroyed(a) && !isPausedByReflect(a)) return a;
        }
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private static boolean isDestroyed(Activity a) {
        try {
            return a.isDestroyed();
        } catch (Throwable t) {
            return false;
        }
    }

    private static List<Activity> activitiesByReflect() {
        List<Activity> list = new ArrayList<>();
        try {
            Object thread = currentActivityThread();
            if (thread == null) return list;
            Field f = thread.getClass().getDeclaredField("mActivities");
            f.setAccessible(true);
            Object map = f.get(thread);
            if (!(map instanceof Map)) return list;
            for (Object record : ((Map<?, ?>) map).values()) {
                Field af = record.getClass().getDeclaredField("activity");
                af.setAccessible(true);
                Object a = af.get(record);
                if (a instanceof Activity) list.add((Activity) a);
            }
        } catch (Throwable ignored) {
            // no such field on this platform: only the lifecycle callbacks are used
        }
        return list;
    }

    private static boolean isPausedByReflect(Activity activity) {
        try {
            Object thread = currentActivityThread();
            Field f = thread.getClass().getDeclaredField("mActivities");
            f.setAccessible(true);
            for (Object record : ((Map<?, ?>) f.get(thread)).values()) {
                Field af = record.getClass().getDeclaredField("activity");
                af.setAccessible(true);
                if (af.get(record) != activity) continue;
                Field pf = record.getClass().getDeclaredField("paused");
                pf.setAccessible(true);
                return pf.getBoolean(record);
            }
        } catch (Throwable ignored) {
        }
        return true;
    }

    private static Object currentActivityThread() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return activityThread.getMethod("currentActivityThread").invoke(null);
        } catch (Throwable ignored) {
            return null;
        }
    }

    private static final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        private final List<Activity> activities = new ArrayList<>();
        private WeakReference<Activity> lastResumed;

        synchronized void clear() {
            activities.clear();
            lastResumed = null;
        }

        synchronized List<Activity> list() {
            return new ArrayList<>(activities);
        }

        synchronized Activity lastResumed() {
            return lastResumed == null ? null : lastResumed.get();
        }

        @Override
        public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.remove(activity);
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public synchronized void onActivityResumed(Activity activity) {
            lastResumed = new WeakReference<>(activity);
            // the resumed one goes on top of the stack
            activities.remove(activity);
            activities.add(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public synchronized void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
            if (lastResumed != null && lastResumed.get() == activity) lastResumed = null;
        }
    }
}
