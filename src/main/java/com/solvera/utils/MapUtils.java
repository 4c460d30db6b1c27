/*
 * Builds AMap overlays and marker effects: a scale-in animation for markers, circle and polygon
 * geofences from an EnclosureBean, and icon and name lookups by vehicle type. Coordinates in the
 * bean are text with longitude first, and both geofence builders swap them into LatLng's
 * latitude-first order.
 */
package com.solvera.utils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.solvera.R;
import com.solvera.bean.gps.EnclosureBean;

public class MapUtils {

    /**
     * Marker 加载动画
     *
     * @param mMarker
     */
    public static void mAAnnotation(final Marker mMarker) {
        // Runs the same animation with no listener.
        mAAnnotation(mMarker, null);
    }

    /**
     * Marker 加载动画
     *
     * @param mMarker
     * @param animationListener
     */
    public static void mAAnnotation(final Marker mMarker, Animation.AnimationListener animationListener) {
        // Scales from 0 to full size on both axes over 400 ms, and the marker starts it at once.
        Animation mAAnimation = new ScaleAnimation(0, 1, 0, 1);
        mAAnimation.setDuration(400);
        mAAnimation.setAnimationListener(animationListener);
        mMarker.setAnimation(mAAnimation);
        mMarker.startAnimation();
    }


    //创建围栏

    public static CircleOptions createCircle(EnclosureBean enclosureBean) {
        // With no map the camera isn't moved; only the options are built.
        return createCircle(null, enclosureBean);
    }

    /**
     * 根据中心点坐标生成新的圆范围
     *
     * @param aMap
     * @param enclosureBean
     * @return
     */
    public static CircleOptions createCircle(AMap aMap, EnclosureBean enclosureBean) {
        // Expects "longitude,latitude": "116.4,39.9" becomes LatLng(39.9, 116.4); fewer than two
        // parts falls back to (0, 0), but non-numeric text throws NumberFormatException.
        String[] center = enclosureBean.getCentral_point().split(",");
        if (center.length < 2) {
            center = new String[]{"0", "0"};
        }

        LatLng latLng = new LatLng(Double.parseDouble(center[1]), Double.parseDouble(center[0]));
        if (aMap != null) {
            // Moves the camera to the circle's center at zoom level 18.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
        }
        return new CircleOptions().center(latLng)
                .radius(enclosureBean.getRadius())
                .fillColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.fill_enclosure))
                .strokeColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.red_color))
                .strokeWidth(0);
    }

    public static PolygonOptions createPolygon(EnclosureBean enclosureBean) {
        PolygonOptions polygonOptions = new PolygonOptions()
                .fillColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.fill_enclosure))
                .strokeColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.red_color))
                .strokeWidth(0);

        try {
            String[] xys = enclosureBean.getXy().split("/");
            for (String str : xys) {
                String[] xy = str.split(",");
                // Each point is "lng,lat" and points are separated by "/"; a bad point ends the
                // loop, but points already added stay, so a partial polygon can be returned.
                polygonOptions.add(new LatLng(Double.parseDouble(xy[1]), Double.parseDouble(xy[0])));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return polygonOptions;
    }

    public static int getCarResource(int car_type) {
        // Type 0 gets the person icon; any other value, known or not, gets the vehicle icon.
        return car_type == 0 ? R.mipmap.ic_person : R.mipmap.ic_carlocation;
    }

    public static String getCarTypeName(int car_type) {
        // Types 1 to 7 have names; every other value, including 0, falls to the generic vehicle
        // name.
        switch (car_type) {
            case 1:
                return "运输车";
            case 2:
                return "洒水车";
            case 3:
                return "扫地车";
            case 4:
                return "压缩车";
            case 5:
                return "环卫车";
            case 6:
                return "垃圾车";
            case 7:
                return "巡逻车";
            default:
                return "车辆";
        }
    }
}
