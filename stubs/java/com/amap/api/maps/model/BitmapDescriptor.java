// Stand-in for the AMap 3D map SDK (com.amap.api.maps; the served SDK draws through native libraries that cannot load here): only the members this app calls, written from its callers.
package com.amap.api.maps.model;

/** An icon for a marker or polyline texture, given as a drawable resource id. */
public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
