/*
 * Holds a total count and a list of MesBean records, each of which can be flattened into an
 * Android Parcel and rebuilt from one. String and list getters never return null: an unset value
 * comes back as an empty string or a new empty list. The total is stored apart from the list, and
 * nothing here checks that it matches the list's size. MesBean's Parcel constructor depends on
 * reading values in exactly the order its writeToParcel writes them.
 */
package com.solvera.bean.gps;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GpsBraceletBean {

    private int total;
    private List<MesBean> mes;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MesBean> getMes() {
        // With no list set, this returns a new empty list each time without storing it, so items
        // added to that result are lost; to keep them, build a list and pass it to setMes.
        return mes == null ? new ArrayList<MesBean>() : mes;
    }

    public void setMes(List<MesBean> mes) {
        // Keeps the caller's list itself rather than a copy, so later changes the caller makes
        // show through getMes.
        this.mes = mes;
    }

    public static class MesBean implements Parcelable {

        private String gps_number;
        private String push_user_ids;
        private int user_id;
        private String user_name;
        private int ogz_id;
        private String ogz_name;
        private String gps_phone;
        private String push_user_names;
        private int B;
        private int bracelet_id;

        public int getB() {
            return B;
        }

        public void setB(int b) {
            B = b;
        }

        public String getGps_number() {
            return gps_number == null ? "" : gps_number;
        }

        public void setGps_number(String gps_number) {
            this.gps_number = gps_number;
        }

        public String getPush_user_ids() {
            return push_user_ids == null ? "" : push_user_ids;
        }

        public void setPush_user_ids(String push_user_ids) {
            this.push_user_ids = push_user_ids;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name == null ? "" : user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public int getOgz_id() {
            return ogz_id;
        }

        public void setOgz_id(int ogz_id) {
            this.ogz_id = ogz_id;
        }

        public String getOgz_name() {
            return ogz_name == null ? "" : ogz_name;
        }

        public void setOgz_name(String ogz_name) {
            this.ogz_name = ogz_name;
        }

        public String getGps_phone() {
            return gps_phone == null ? "" : gps_phone;
        }

        public void setGps_phone(String gps_phone) {
            this.gps_phone = gps_phone;
        }

        public int getBracelet_id() {
            return bracelet_id;
        }

        public void setBracelet_id(int bracelet_id) {
            this.bracelet_id = bracelet_id;
        }

        public String getPush_user_names() {
            return push_user_names == null ? "" : push_user_names;
        }

        public void setPush_user_names(String push_user_names) {
            this.push_user_names = push_user_names;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the ten fields in a fixed order that the Parcel constructor reads back one for
         * one. A Parcel stores no field names, so changing the order or type of a single write
         * shifts every later read. A null string is written as null and read back as null, which
         * the getters then turn into an empty string.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.gps_number);
            dest.writeString(this.push_user_ids);
            dest.writeInt(this.user_id);
            dest.writeString(this.user_name);
            dest.writeInt(this.ogz_id);
            dest.writeString(this.ogz_name);
            dest.writeString(this.gps_phone);
            dest.writeInt(this.B);
            dest.writeInt(this.bracelet_id);
            dest.writeString(this.push_user_names);
        }

        public MesBean() {
        }

        /**
         * Called by CREATOR; rebuilds a record by reading the ten values in the same order and
         * with the same types that writeToParcel wrote them.
         */
        protected MesBean(Parcel in) {
            this.gps_number = in.readString();
            this.push_user_ids = in.readString();
            this.user_id = in.readInt();
            this.user_name = in.readString();
            this.ogz_id = in.readInt();
            this.ogz_name = in.readString();
            this.gps_phone = in.readString();
            this.B = in.readInt();
            this.bracelet_id = in.readInt();
            this.push_user_names = in.readString();
        }

        /**
         * Android finds this public static field by name when it unmarshals a MesBean, for example
         * from an Intent extra or a Bundle. newArray returns an array of the requested size filled
         * with nulls.
         */
        public static final Creator<MesBean> CREATOR = new Creator<MesBean>() {
            @Override
            public MesBean createFromParcel(Parcel source) {
                return new MesBean(source);
            }

            @Override
            public MesBean[] newArray(int size) {
                return new MesBean[size];
            }
        };
    }
}
