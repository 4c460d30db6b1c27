// Stand-in for the AMap 3D map SDK (com.amap.api.maps; the served SDK draws through native libraries that cannot load here): only the members this app calls, written from its callers.
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {

    /**
     * The point of the line through points nearest to point, with the index of the line segment
     * it lies on (treating latitude/longitude as plane coordinates).
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        Pair<Integer, LatLng> best = new Pair<>(0, points.get(0));
        double bestDistance = distance2(points.get(0), point);
        for (int i = 0; i + 1 < points.size(); i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(i + 1);
            double dx = b.longitude - a.longitude;
            double dy = b.latitude - a.latitude;
            double length2 = dx * dx + dy * dy;
            double t = length2 == 0 ? 0
                    : ((point.longitude - a.longitude) * dx + (point.latitude - a.latitude) * dy) / length2;
            t = Math.max(0, Math.min(1, t));
            LatLng nearest = new LatLng(a.latitude + t * dy, a.longitude + t * dx);
            double d = distance2(nearest, point);
            if (d < bestDistance) {
                bestDistance = d;
                best = new Pair<>(i, nearest);
            }
        }
        return best;
    }

    private static double distance2(LatLng a, LatLng b) {
        double dx = a.longitude - b.longitude;
        double dy = a.latitude - b.latitude;
        return dx * dx + dy * dy;
    }
}
