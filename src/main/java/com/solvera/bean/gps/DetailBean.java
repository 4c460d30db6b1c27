/*
 * Holds one track detail point: an id, a tag, a position as doubles, a text, a radius, a distance
 * text, and two time strings ut and ct. getStayTime turns the span from ct to ut into a display
 * string, and string getters return an empty string for null.
 */
package com.solvera.bean.gps;

import com.solvera.utils.TimeUtil;

public class DetailBean {

    private String  _id;
    private int tag;
    private double lon;
    private double lat;
    private String str;
    private int radius;
    private String dist;
    private String ut;
    private String ct;

    // Time spent between ct and ut, prefixed with "停留"
    public String getStayTime(){
        // Both times are parsed with the pattern yyyy-MM-dd HH:mm:ss and divided by 1000 before
        // the difference is passed to secondToTime. For example, ct 10:00:00 and ut 10:05:30 on
        // the same day give 330.
        long time1 = TimeUtil.str2LongFormat(getCt(), "yyyy-MM-dd HH:mm:ss")/1000;
        long time2 = TimeUtil.str2LongFormat(getUt(), "yyyy-MM-dd HH:mm:ss")/1000;
        return "停留" + TimeUtil.secondToTime(time2 - time1);
    }
    public String get_id() {
        if (_id == null) {
            return "";
        }
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getStr() {
        if (str == null) {
            return "";
        }
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String getDist() {
        if (dist == null) {
            return "";
        }
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public String getUt() {
        if (ut == null) {
            return "";
        }
        return ut;
    }

    public void setUt(String ut) {
        this.ut = ut;
    }

    public String getCt() {
        if (ct == null) {
            return "";
        }
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }
}
