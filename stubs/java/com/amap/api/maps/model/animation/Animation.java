// Stand-in for the AMap 3D map SDK (com.amap.api.maps; the served SDK draws through native libraries that cannot load here): only the members this app calls, written from its callers.
package com.amap.api.maps.model.animation;

import android.os.Handler;
import android.os.Looper;

/** A marker animation: nothing is drawn, but the listener hears the start at once and the end after the duration. */
public class Animation {
    private long duration;
    private AnimationListener listener;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    /** Called by Marker.startAnimation(). */
    public void start() {
        if (listener == null) return;
        AnimationListener l = listener;
        l.onAnimationStart();
        new Handler(Looper.getMainLooper()).postDelayed(l::onAnimationEnd, duration);
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}
