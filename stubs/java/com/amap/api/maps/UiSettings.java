// Stand-in for the AMap 3D map SDK (com.amap.api.maps; the served SDK draws through native libraries that cannot load here): only the members this app calls, written from its callers.
package com.amap.api.maps;

/** The map's UI options, kept as set. */
public class UiSettings {
    private int logoBottomMargin;
    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setLogoBottomMargin(int margin) {
        logoBottomMargin = margin;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
