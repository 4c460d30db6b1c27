// Stand-in for the AMap 3D map SDK (com.amap.api.maps; the served SDK draws through native libraries that cannot load here): only the members this app calls, written from its callers.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds an AMap that keeps what the app puts on it; no map tiles are drawn, only the info windows
 * the app's InfoWindowAdapter builds are shown as children of this view.
 */
public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Empty here; in AMap this call creates the map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Drops everything that was put on the map. */
    public void onDestroy() {
        map.clear();
    }
}
