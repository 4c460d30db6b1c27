// Stand-in for the AMap 3D map SDK (com.amap.api.maps; the served SDK draws through native libraries that cannot load here): only the members this app calls, written from its callers.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/** A camera change: a new target and/or zoom level (null = unchanged). */
public class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
