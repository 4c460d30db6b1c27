/*
 * Holds one page of per-person man-hour records (MesBean), a total count and an aggregate Hours
 * object, and works out a compliance percentage from the records. getRate walks getMes and counts
 * the records whose times target is positive. Among those it counts the ones whose about_time
 * reaches the target. MesBean applies the same target test to each record to pick a status label
 * and a colour. MesBean can also travel through an Android Parcel, and that only works while its
 * write order and its two read orders stay the same.
 */
package com.solvera.bean.manhour;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.ColorUtils;
import com.solvera.R;
import com.solvera.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ManHourBean {

    /**
     * Stored as received and never recomputed from the size of mes, so the two can differ.
     */
    private int total;
    private List<MesBean> mes;
    private Hours countMes;

    /**
     * Returns the share of records that have a positive times target and whose about_time is at
     * least that target. Records with times <= 0 are left out of both counts. Example: targets 8,
     * 8, 8 and 0 with about_time 8, 9, 5 and 3 give time 3 and pro_time 2, so 66.666… is passed to
     * double2String with 0 as the second argument, and "%" is appended.
     */
    public String getRate(){
        double time = 0;
        double pro_time = 0;
        for (MesBean bean : getMes()) {
            if (bean.getTimes() > 0) {
                time++;
                if (bean.getAbout_time() >= bean.getTimes()) {
                    pro_time++;
                }
            }
        }
        // Prevents dividing by zero, so an empty list, or a list where no record has a positive
        // target, yields "0%".
        if (time > 0) {
            return StringUtils.double2String(pro_time * 100 / time, 0) + "%";
        } else {
            return "0%";
        }
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * When mes is null, a new empty list is returned each time and never stored, so items added to
     * it are lost.
     */
    public List<MesBean> getMes() {
        return mes == null ? new ArrayList<>() : mes;
    }

    public void setMes(List<MesBean> mes) {
        this.mes = mes;
    }

    public Hours getCountMes() {
        return countMes;
    }

    public void setCountMes(Hours countMes) {
        this.countMes = countMes;
    }


    public static class MesBean implements Parcelable {


        private String at_date;
        private int user_id;
        private String user_name;
        private int ogz_id;
        private int about_size;
        private int about_po_size;
        private String ogz_name;
        private int about_time;
        private int about_pro_time;
        private int times;
        private int rate;

        /**
         * Returns black when the target is met or no target is set, and red only when a positive
         * target is missed. Example: times 8 and about_time 6 give red, while times 0 gives black.
         * For ints, times < 1 is the same test as getRateStatus's times <= 0.
         */
        public int getRateStatusColor() {
            boolean isProblem = getAbout_time() >= getTimes();
            boolean isNoTarget = getTimes() < 1;
            return ColorUtils.getColor(isProblem || isNoTarget ? R.color.black_color : R.color.red_color2);
        }

        /**
         * Returns "-" when there is no positive target, otherwise one of two fixed labels chosen
         * by the same about_time >= times test that getRate uses.
         */
        public String getRateStatus() {

            if (getTimes() <= 0) {
                return "-";
            } else {
                return (getAbout_time() >= getTimes() ? "已达标" : "未达标");
            }
        }

        public String getAt_date() {
            return at_date == null ? "" : at_date;
        }

        public void setAt_date(String at_date) {
            this.at_date = at_date;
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

        public int getAbout_size() {
            return about_size;
        }

        public void setAbout_size(int about_size) {
            this.about_size = about_size;
        }

        public int getAbout_po_size() {
            return about_po_size;
        }

        public void setAbout_po_size(int about_po_size) {
            this.about_po_size = about_po_size;
        }

        public String getOgz_name() {
            return ogz_name == null ? "" : ogz_name;
        }

        public void setOgz_name(String ogz_name) {
            this.ogz_name = ogz_name;
        }

        public int getAbout_time() {
            return about_time;
        }

        public void setAbout_time(int about_time) {
            this.about_time = about_time;
        }

        public int getAbout_pro_time() {
            return about_pro_time;
        }

        public void setAbout_pro_time(int about_pro_time) {
            this.about_pro_time = about_pro_time;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        /**
         * Leaves every int at 0 and every string null; the string getters turn null into "".
         */
        public MesBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.at_date);
            dest.writeInt(this.user_id);
            dest.writeString(this.user_name);
            dest.writeInt(this.ogz_id);
            dest.writeInt(this.about_size);
            dest.writeInt(this.about_po_size);
            dest.writeString(this.ogz_name);
            dest.writeInt(this.about_time);
            dest.writeInt(this.about_pro_time);
            dest.writeInt(this.times);
            dest.writeInt(this.rate);
        }

        /**
         * Refills an existing instance instead of creating a new one. It depends on the same field
         * order as writeToParcel.
         */
        public void readFromParcel(Parcel source) {
            this.at_date = source.readString();
            this.user_id = source.readInt();
            this.user_name = source.readString();
            this.ogz_id = source.readInt();
            this.about_size = source.readInt();
            this.about_po_size = source.readInt();
            this.ogz_name = source.readString();
            this.about_time = source.readInt();
            this.about_pro_time = source.readInt();
            this.times = source.readInt();
            this.rate = source.readInt();
        }

        protected MesBean(Parcel in) {
            this.at_date = in.readString();
            this.user_id = in.readInt();
            this.user_name = in.readString();
            this.ogz_id = in.readInt();
            this.about_size = in.readInt();
            this.about_po_size = in.readInt();
            this.ogz_name = in.readString();
            this.about_time = in.readInt();
            this.about_pro_time = in.readInt();
            this.times = in.readInt();
            this.rate = in.readInt();
        }

        /**
         * Android uses this static CREATOR to rebuild MesBean objects and arrays from a Parcel. It
         * delegates to the protected Parcel constructor.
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

    /**
     * Summed counts kept apart from the per-record list; getRate does not read them.
     */
    public static class Hours {
        private int count_about_pro_time;
        private int count_about_time;

        public int getCount_about_pro_time() {
            return count_about_pro_time;
        }

        public void setCount_about_pro_time(int count_about_pro_time) {
            this.count_about_pro_time = count_about_pro_time;
        }

        public int getCount_about_time() {
            return count_about_time;
        }

        public void setCount_about_time(int count_about_time) {
            this.count_about_time = count_about_time;
        }
    }
}
