// Stand-in for the AMap 3D map SDK (com.amap.api.maps; the served SDK draws through native libraries that cannot load here): only the members this app calls, written from its callers.
package com.amap.api.maps.utils.overlay;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A marker that travels along a list of points at an even speed in the total duration, telling
 * the MoveListener the distance (meters) still left after each step; 0 means it has arrived.
 */
public class SmoothMoveMarker {
    private static final long STEP_MS = 100;
    private final AMap map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BitmapDescriptor descriptor;
    private List<LatLng> points = new ArrayList<>();
    private double[] distances = new double[0]; // distance from the first point to each point
    private Marker marker;
    private MoveListener moveListener;
    private float rotate;
    private long totalDurationMs = 10000;
    private long elapsedMs;
    private final Runnable step = this::step;

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        distances = new double[points.size()];
        float[] result = new float[1];
        for (int i = 1; i < points.size(); i++) {
            LatLng a = points.get(i - 1);
            LatLng b = points.get(i);
            Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, result);
            distances[i] = distances[i - 1] + result[0];
        }
        elapsedMs = 0;
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().position(points.get(0)).icon(descriptor));
        } else {
            marker.setPosition(points.get(0));
        }
    }

    public void setMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    /** Icon rotation in degrees. */
    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    /** Seconds the whole way takes. */
    public void setTotalDuration(int seconds) {
        totalDurationMs = seconds * 1000L;
    }

    public Marker getMarker() {
        return marker;
    }

    public LatLng getPosition() {
        return marker.getPosition();
    }

    public void startSmoothMove() {
        handler.removeCallbacks(step);
        if (points.size() > 1) handler.postDelayed(step, STEP_MS);
    }

    public void stopMove() {
        handler.removeCallbacks(step);
    }

    private void step() {
        elapsedMs = Math.min(totalDurationMs, elapsedMs + STEP_MS);
        double total = distances[distances.length - 1];
        double travelled = total * elapsedMs / totalDurationMs;
        int i = 1;
        while (i < distances.length - 1 && distances[i] < travelled) i++;
        double segment = distances[i] - distances[i - 1];
        double t = segment == 0 ? 1 : (travelled - distances[i - 1]) / segment;
        LatLng a = points.get(i - 1);
        LatLng b = points.get(i);
        marker.setPosition(new LatLng(a.latitude + (b.latitude - a.latitude) * t, a.longitude + (b.longitude - a.longitude) * t));
        boolean arrived = elapsedMs >= totalDurationMs;
        if (moveListener != null) moveListener.move(arrived ? 0 : total - travelled);
        if (!arrived) handler.postDelayed(step, STEP_MS);
    }

    public interface MoveListener {
        void move(double distance);
    }
}
