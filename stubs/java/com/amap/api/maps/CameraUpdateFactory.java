// Stand-in for the AMap 3D map SDK (com.amap.api.maps; the served SDK draws through native libraries that cannot load here): only the members this app calls, written from its callers.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(target, null);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }

    /** Centers the camera on the bounds (an empty bounds leaves the camera where it is). */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        if (bounds.southwest == null) return new CameraUpdate(null, null);
        return new CameraUpdate(new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2), null);
    }
}
