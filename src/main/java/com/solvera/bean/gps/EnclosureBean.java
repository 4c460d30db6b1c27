/*
 * Describes a geofence enclosure: its id, name, type, radius, speed limit, GPS type, centre point,
 * coordinate text xy, and the GPS ids and user names it applies to. It implements Android
 * Parcelable so it can be passed between components. writeToParcel writes the ten fields in one
 * fixed order, and the protected Parcel constructor, reached through CREATOR, reads them back in
 * that same order. String getters return an empty string in place of null.
 */
package com.solvera.bean.gps;

import android.os.Parcel;
import android.os.Parcelable;

public class EnclosureBean implements Parcelable {

    private int speed_limit;
    private String enclosure_name;
    private String gps_ids;
    private String central_point;
    private String user_names;
    private int enc_type;
    private int id;
    private int radius;
    private int gps_type;
    private String xy;

    public int getSpeed_limit() {
        return speed_limit;
    }

    public void setSpeed_limit(int speed_limit) {
        this.speed_limit = speed_limit;
    }

    public String getEnclosure_name() {
        if (enclosure_name == null){
            return "";
        }
        return enclosure_name;
    }

    public void setEnclosure_name(String enclosure_name) {
        this.enclosure_name = enclosure_name;
    }

    public String getGps_ids() {
        if (gps_ids == null){
            return "";
        }
        return gps_ids;
    }

    public void setGps_ids(String gps_ids) {
        this.gps_ids = gps_ids;
    }

    public String getCentral_point() {
        if (central_point == null){
            return "";
        }
        return central_point;
    }

    public void setCentral_point(String central_point) {
        this.central_point = central_point;
    }

    public String getUser_names() {
        if (user_names == null){
            return "";
        }
        return user_names;
    }

    public void setUser_names(String user_names) {
        this.user_names = user_names;
    }

    public int getEnc_type() {
        return enc_type;
    }

    public void setEnc_type(int enc_type) {
        this.enc_type = enc_type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getGps_type() {
        return gps_type;
    }

    public void setGps_type(int gps_type) {
        this.gps_type = gps_type;
    }

    public String getXy() {
        if (xy == null){
            return "";
        }
        return xy;
    }

    public void setXy(String xy) {
        this.xy = xy;
    }

    /**
     * Required by Parcelable: the framework finds this field by its public static name CREATOR and
     * uses it to rebuild instances and typed arrays.
     */
    public static final Creator<EnclosureBean> CREATOR = new Creator<EnclosureBean>() {
        @Override
        public EnclosureBean createFromParcel(Parcel source) {
            return new EnclosureBean(source);
        }

        @Override
        public EnclosureBean[] newArray(int size) {
            return new EnclosureBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in EnclosureBean(Parcel) must match this write order exactly. Adding,
        // removing or moving one field here without the same change there shifts every later read,
        // so, for example, id would be read into enc_type.
        dest.writeInt(this.speed_limit);
        // Strings are written from the raw fields, not through the getters, so a null survives the
        // round trip and the getters still turn it into an empty string.
        dest.writeString(this.enclosure_name);
        dest.writeString(this.gps_ids);
        dest.writeString(this.central_point);
        dest.writeString(this.user_names);
        dest.writeInt(this.enc_type);
        dest.writeInt(this.id);
        dest.writeInt(this.radius);
        dest.writeInt(this.gps_type);
        dest.writeString(this.xy);
    }

    public EnclosureBean() {
    }

    protected EnclosureBean(Parcel in) {
        this.speed_limit = in.readInt();
        this.enclosure_name = in.readString();
        this.gps_ids = in.readString();
        this.central_point = in.readString();
        this.user_names = in.readString();
        this.enc_type = in.readInt();
        this.id = in.readInt();
        this.radius = in.readInt();
        this.gps_type = in.readInt();
        this.xy = in.readString();
    }
}
