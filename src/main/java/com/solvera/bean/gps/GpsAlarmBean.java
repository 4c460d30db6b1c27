/*
 * Models a page of GPS alarm records: a total count and a list of MesBean entries, each holding an
 * event text, a GPS number, a creation time, user and organisation names, a GPS type and content,
 * all as strings. MesBean implements Parcelable so a single alarm can be passed to another
 * component. writeToParcel writes its eight fields in order, and the Parcel constructor, reached
 * through CREATOR, reads them back in the same order. The outer GpsAlarmBean is not Parcelable, so
 * only individual entries travel that way.
 */
package com.solvera.bean.gps;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GpsAlarmBean {

    private int total;
    private List<MesBean> mes;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MesBean> getMes() {
        // A null list yields a new empty ArrayList on each call, which is not stored, so additions
        // to it are lost.
        if (mes == null) {
            return new ArrayList<>();
        }
        return mes;
    }

    public void setMes(List<MesBean> mes) {
        this.mes = mes;
    }

    public static class MesBean implements Parcelable {

        private String ev;
        private String gps_number;
        private String create_time;
        private String user_name;
        private String user_names;
        private String ogz_name;
        private String gps_type;
        private String content;

        public boolean isBracelet() {
            // Returns true only when the GPS type text equals "手环" exactly; any other value,
            // including the empty string returned for null, gives false.
            return getGps_type().equals("手环");
        }

        public String getEv() {
            if (ev == null) {
                return "";
            }
            return ev;
        }

        public void setEv(String ev) {
            this.ev = ev;
        }

        public String getGps_number() {
            if (gps_number == null) {
                return "";
            }
            return gps_number;
        }

        public void setGps_number(String gps_number) {
            this.gps_number = gps_number;
        }

        public String getCreate_time() {
            if (create_time == null) {
                return "";
            }
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUser_name() {
            if (user_name == null) {
                return "";
            }
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_names() {
            if (user_names == null) {
                return "";
            }
            return user_names;
        }

        public void setUser_names(String user_names) {
            this.user_names = user_names;
        }

        public String getOgz_name() {
            if (ogz_name == null) {
                return "";
            }
            return ogz_name;
        }

        public void setOgz_name(String ogz_name) {
            this.ogz_name = ogz_name;
        }

        public String getGps_type() {
            if (gps_type == null) {
                return "";
            }
            return gps_type;
        }

        public void setGps_type(String gps_type) {
            this.gps_type = gps_type;
        }

        public String getContent() {
            if (content == null) {
                return "";
            }
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so zero is returned.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // These eight writes must match the reads in MesBean(Parcel) one for one. Since every
            // field is a string, a mismatch does not fail but silently swaps values; for example,
            // gps_number would land in ev.
            dest.writeString(this.ev);
            dest.writeString(this.gps_number);
            dest.writeString(this.create_time);
            dest.writeString(this.user_name);
            dest.writeString(this.user_names);
            dest.writeString(this.ogz_name);
            dest.writeString(this.gps_type);
            dest.writeString(this.content);
        }

        public MesBean() {
        }

        protected MesBean(Parcel in) {
            this.ev = in.readString();
            this.gps_number = in.readString();
            this.create_time = in.readString();
            this.user_name = in.readString();
            this.user_names = in.readString();
            this.ogz_name = in.readString();
            this.gps_type = in.readString();
            this.content = in.readString();
        }

        /**
         * The framework looks up this public static field by name to rebuild MesBean instances and
         * arrays from a parcel.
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
