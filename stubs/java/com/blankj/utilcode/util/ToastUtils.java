// Stand-in for blankj utilcode (only an androidx build with another API is served): only the members this app calls, written from its callers.
package com.blankj.utilcode.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * Stand-in for blankj utilcode's {@code ToastUtils}: the members the app calls. Each call really
 * shows an Android {@link Toast} from the running Application (on the main thread: calls from other
 * threads are posted there), cancelling the one this class showed before, with the gravity given
 * to {@link #setGravity(int, int, int)}.
 */
public final class ToastUtils {

    private static final int UNSET = -1;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static int sGravity = UNSET;
    private static int sXOffset = 0;
    private static int sYOffset = 0;
    private static WeakReference<Toast> sToast;
    private static WeakReference<Application> sToastApp;

    private ToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /** The gravity and offsets of the toasts shown from now on. */
    public static void setGravity(final int gravity, final int xOffset, final int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    /** Shows the text for a short time. */
    public static void showShort(final CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    /** Shows the string of this resource id for a short time. */
    public static void showShort(@StringRes final int resId) {
        show(Utils.getApp().getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    /** Shows the text for a long time. */
    public static void showLong(final CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    /** Shows the string of this resource id for a long time. */
    public static void showLong(@StringRes final int resId) {
        show(Utils.getApp().getResources().getText(resId), Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        final CharSequence shown = text == null ? "null" : text;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(shown, duration);
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    showNow(shown, duration);
                }
            });
        }
    }

    private static void showNow(final CharSequence text, final int duration) {
        Application app = Utils.getApp();
        Toast previous = sToast == null ? null : sToast.get();
        // only a toast of the same Application is cancelled (a new one, as in a new test, starts clean)
        if (previous != null && sToastApp != null && sToastApp.get() == app) previous.cancel();
        Toast toast = Toast.makeText(app, text, duration);
        if (sGravity != UNSET) toast.setGravity(sGravity, sXOffset, sYOffset);
        toast.show();
        sToast = new WeakReference<>(toast);
        sToastApp = new WeakReference<>(app);
    }
}
