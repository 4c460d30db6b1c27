/*
 * Groups four int counters, a GpsBean with a status string and a list of DataBean records carrying
 * lon and lat doubles, and lists of UserListBean, AlarmsBean and SosMes entries. The outer class
 * and GpsBean are plain holders. The four innermost record types implement Parcelable, so single
 * records can be flattened into an Android Parcel and rebuilt. Each of those types pairs
 * writeToParcel with a protected Parcel constructor that must read fields in the same order.
 * String and list getters replace null with an empty value, but getGps can still return null.
 */
package com.solvera.bean.gps;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class UserLocationBean {

    /**
     * The list element types are nested inside GpsBean, so that class also serves as their
     * namespace, even though only the gps field holds an actual GpsBean instance.
     */
    private ArrayList<GpsBean.SosMes> sos_mes;
    private ArrayList<GpsBean.AlarmsBean> alarms;

    /**
     * These four ints default to 0 when never set, and nothing here ties sos_size to the length of
     * sos_mes.
     */
    private int yj;
    private int zc;
    private int yc;
    private int sos_size;

    private GpsBean gps;

    /**
     * Like the other lists this may be null internally; only the getter hides that.
     */
    private ArrayList<GpsBean.UserListBean> userList;

    public int getYj() {
        return yj;
    }

    public void setYj(int yj) {
        this.yj = yj;
    }

    public int getZc() {
        return zc;
    }

    public void setZc(int zc) {
        this.zc = zc;
    }

    public int getYc() {
        return yc;
    }

    public void setYc(int yc) {
        this.yc = yc;
    }

    public int getSos_size() {
        return sos_size;
    }

    public void setSos_size(int sos_size) {
        this.sos_size = sos_size;
    }

    /**
     * Returns the stored object as it is, with no empty substitute as the list getters have, so a
     * record that never received a GpsBean yields null.
     */
    public GpsBean getGps() {
        return gps;
    }

    public void setGps(GpsBean gps) {
        this.gps = gps;
    }

    public ArrayList<GpsBean.UserListBean> getUserList() {
        // The fallback is a new empty list that is not stored, so adding to it while userList is
        // unset leaves this object unchanged. The same holds for getAlarms and getSos_mes.
        return userList == null ? new ArrayList<GpsBean.UserListBean>() : userList;
    }

    public void setUserList(ArrayList<GpsBean.UserListBean> userList) {
        // Stores the caller's list itself, not a copy.
        this.userList = userList;
    }

    public ArrayList<GpsBean.AlarmsBean> getAlarms() {
        return alarms == null ? new ArrayList<GpsBean.AlarmsBean>() : alarms;
    }

    public void setAlarms(ArrayList<GpsBean.AlarmsBean> alarms) {
        this.alarms = alarms;
    }

    public ArrayList<GpsBean.SosMes> getSos_mes() {
        return sos_mes == null ? new ArrayList<GpsBean.SosMes>() : sos_mes;
    }

    public void setSos_mes(ArrayList<GpsBean.SosMes> sos_mes) {
        this.sos_mes = sos_mes;
    }

    /**
     * Not Parcelable itself, so only its nested records, such as the DataBean entries, can be
     * written to a Parcel; the GpsBean wrapper cannot.
     */
    public static class GpsBean {
        private String ret;
        /**
         * May stay null until setData is called; getData hides that, but code in this class that
         * reads the field directly cannot assume a list.
         */
        private ArrayList<DataBean> data;

        public String getRet() {
            return ret == null ? "" : ret;
        }

        public void setRet(String ret) {
            this.ret = ret;
        }

        public ArrayList<DataBean> getData() {
            // Same fallback as the outer getters: a new, unstored empty list.
            return data == null ? new ArrayList<DataBean>() : data;
        }

        public void setData(ArrayList<DataBean> data) {
            this.data = data;
        }

        /**
         * Holds thirteen strings, two ints and two doubles. The doubles lon and lat stay 0.0
         * unless set, which a caller cannot tell apart from a stored zero.
         */
        public static class DataBean implements Parcelable {

            private String mid;
            private String wid;
            private String name_ogz;
            private int car_type;
            private String gps_phone;
            private String time;
            private double lon;
            private double lat;
            private String str;
            private String ut;
            private String city;
            private String sim;
            private String pro;
            private String dist;
            private String uid;
            private int b;
            private String desc;

            /**
             * Reads 17 values in the order writeToParcel writes them, which is not the field
             * declaration order: name_ogz comes first and wid last. Any field added later needs a
             * matching write and read at the same position in both methods.
             */
            protected DataBean(Parcel in) {
                name_ogz = in.readString();
                gps_phone = in.readString();
                car_type = in.readInt();
                time = in.readString();
                desc = in.readString();
                b = in.readInt();
                mid = in.readString();
                lon = in.readDouble();
                lat = in.readDouble();
                str = in.readString();
                dist = in.readString();
                uid = in.readString();
                pro = in.readString();
                city = in.readString();
                sim = in.readString();
                ut = in.readString();
                wid = in.readString();
            }

            /**
             * Android looks up this field by name to rebuild DataBean instances; newArray returns
             * an array of nulls of the given size.
             */
            public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel in) {
                    return new DataBean(in);
                }

                @Override
                public DataBean[] newArray(int size) {
                    return new DataBean[size];
                }
            };

            /**
             * A plain int with no range check; it reads 0 when unset.
             */
            public int getCar_type() {
                return car_type;
            }

            public void setCar_type(int car_type) {
                this.car_type = car_type;
            }

            public String getName_ogz() {
                return name_ogz == null ? "" : name_ogz;
            }

            public void setName_ogz(String name_ogz) {
                this.name_ogz = name_ogz;
            }

            public String getGps_phone() {
                return gps_phone == null ? "" : gps_phone;
            }

            public void setGps_phone(String gps_phone) {
                this.gps_phone = gps_phone;
            }

            public String getTime() {
                return time == null ? "" : time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getDesc() {
                return desc == null ? "" : desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public int getB() {
                return b;
            }

            public void setB(int b) {
                this.b = b;
            }

            public String getMid() {
                return mid == null ? "" : mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            /**
             * The lon and lat getters return the raw doubles without any range or validity check.
             */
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
                return str == null ? "" : str;
            }

            public void setStr(String str) {
                this.str = str;
            }

            public String getDist() {
                return dist == null ? "" : dist;
            }

            public void setDist(String dist) {
                this.dist = dist;
            }

            public String getUid() {
                return uid == null ? "" : uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getPro() {
                return pro == null ? "" : pro;
            }

            public void setPro(String pro) {
                this.pro = pro;
            }

            public String getCity() {
                return city == null ? "" : city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getSim() {
                return sim == null ? "" : sim;
            }

            public void setSim(String sim) {
                this.sim = sim;
            }

            public String getUt() {
                return ut == null ? "" : ut;
            }

            public void setUt(String ut) {
                this.ut = ut;
            }

            public String getWid() {
                return wid == null ? "" : wid;
            }

            public void setWid(String wid) {
                this.wid = wid;
            }

            /**
             * 0 means the flattened data contains no file descriptors; the other Parcelable types
             * here return the same.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * For example, a record with lon 120.5 and lat 30.25 is written as two doubles between
             * mid and str, and the constructor reads them back into the same fields at the same
             * positions. A null desc is written as null and read back as null, and getDesc then
             * turns it into an empty string.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name_ogz);
                dest.writeString(this.gps_phone);
                dest.writeInt(this.car_type);
                dest.writeString(this.time);
                dest.writeString(this.desc);
                dest.writeInt(this.b);
                dest.writeString(this.mid);
                dest.writeDouble(this.lon);
                dest.writeDouble(this.lat);
                dest.writeString(this.str);
                dest.writeString(this.dist);
                dest.writeString(this.uid);
                dest.writeString(this.pro);
                dest.writeString(this.city);
                dest.writeString(this.sim);
                dest.writeString(this.ut);
                dest.writeString(this.wid);
            }

            /**
             * Leaves every field at its default (null strings, 0 ints, 0.0 doubles) until setters
             * fill it.
             */
            public DataBean() {
            }

        }

        /**
         * Carries two strings, state and user, that go through a Parcel in that order.
         */
        public static class UserListBean implements Parcelable {
            private String state;
            private String user;


            public String getState() {
                return state == null ? "" : state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getUser() {
                return user == null ? "" : user;
            }

            public void setUser(String user) {
                this.user = user;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The state-then-user order must match the Parcel constructor below.
                dest.writeString(this.state);
                dest.writeString(this.user);
            }

            public UserListBean() {

            }

            /**
             * Called by CREATOR; a state or user that was null when written comes back as null,
             * and the getter turns it into an empty string.
             */
            protected UserListBean(Parcel in) {
                this.state = in.readString();
                this.user = in.readString();
            }

            public static final Creator<UserListBean> CREATOR = new Creator<UserListBean>() {
                @Override
                public UserListBean createFromParcel(Parcel in) {
                    return new UserListBean(in);
                }

                @Override
                public UserListBean[] newArray(int size) {
                    return new UserListBean[size];
                }
            };
        }

        /**
         * Holds five strings and one int. In the Parcel, car_numbers comes before car_type, which
         * differs from the getter order.
         */
        public static class AlarmsBean implements Parcelable {
            private String ev;
            private String user_name;
            private String ogz_name;
            private int car_type;
            private String car_numbers;
            private String content;

            public String getCar_numbers() {
                return car_numbers == null ? "" : car_numbers;
            }

            public void setCar_numbers(String car_numbers) {
                this.car_numbers = car_numbers;
            }

            public int getCar_type() {
                return car_type;
            }

            public void setCar_type(int car_type) {
                this.car_type = car_type;
            }

            public String getEv() {
                return ev == null ? "" : ev;
            }

            public void setEv(String ev) {
                this.ev = ev;
            }

            public String getUser_name() {
                return user_name == null ? "" : user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getOgz_name() {
                return ogz_name == null ? "" : ogz_name;
            }

            public void setOgz_name(String ogz_name) {
                this.ogz_name = ogz_name;
            }

            public String getContent() {
                return content == null ? "" : content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes ev, user_name, ogz_name and car_numbers, then the int car_type, then content.
             * Swapping the int with a neighbouring string on only one side would shift every read
             * that follows it.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.ev);
                dest.writeString(this.user_name);
                dest.writeString(this.ogz_name);
                dest.writeString(this.car_numbers);
                dest.writeInt(this.car_type);
                dest.writeString(this.content);
            }

            public AlarmsBean() {
            }

            /**
             * Called by CREATOR; mirrors writeToParcel field by field, so a record written with
             * car_type 3 and car_numbers "A1" comes back with those same values in the same
             * fields.
             */
            protected AlarmsBean(Parcel in) {
                this.ev = in.readString();
                this.user_name = in.readString();
                this.ogz_name = in.readString();
                this.car_numbers = in.readString();
                this.car_type = in.readInt();
                this.content = in.readString();
            }

            public static final Creator<AlarmsBean> CREATOR = new Creator<AlarmsBean>() {
                @Override
                public AlarmsBean createFromParcel(Parcel source) {
                    return new AlarmsBean(source);
                }

                @Override
                public AlarmsBean[] newArray(int size) {
                    return new AlarmsBean[size];
                }
            };
        }

        /**
         * Five string fields, written and read in declaration order, with getters that substitute
         * empty strings for null.
         */
        public static class SosMes implements Parcelable {
            private String str;
            private String user_name;
            private String mid;
            private String ogz_name;
            private String time;

            public String getStr() {
                return str == null ? "" : str;
            }

            public void setStr(String str) {
                this.str = str;
            }

            public String getUser_name() {
                return user_name == null ? "" : user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getMid() {
                return mid == null ? "" : mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public String getOgz_name() {
                return ogz_name == null ? "" : ogz_name;
            }

            public void setOgz_name(String ogz_name) {
                this.ogz_name = ogz_name;
            }

            public String getTime() {
                return time == null ? "" : time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * time travels as the stored string; nothing here parses or formats it.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.str);
                dest.writeString(this.user_name);
                dest.writeString(this.mid);
                dest.writeString(this.ogz_name);
                dest.writeString(this.time);
            }

            public SosMes() {
            }

            /**
             * Reads str, user_name, mid, ogz_name and time, matching writeToParcel one for one.
             */
            protected SosMes(Parcel in) {
                this.str = in.readString();
                this.user_name = in.readString();
                this.mid = in.readString();
                this.ogz_name = in.readString();
                this.time = in.readString();
            }

            /**
             * Android reads this field by name to rebuild SosMes entries, for example ones stored
             * in a Bundle; newArray returns an array of nulls.
             */
            public static final Creator<SosMes> CREATOR = new Creator<SosMes>() {
                @Override
                public SosMes createFromParcel(Parcel source) {
                    return new SosMes(source);
                }

                @Override
                public SosMes[] newArray(int size) {
                    return new SosMes[size];
                }
            };
        }
    }

}
