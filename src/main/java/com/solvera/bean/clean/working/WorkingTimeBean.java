/*
 * Holds working-time statistics as plain fields: a count, one CountMesBean with totals over all
 * records, and a list of MesBean entries, each with a date, a user, a rate and minute counts. Both
 * nested types turn minute counts into display text by one rule: under 60 minutes gives only a
 * minute suffix, otherwise whole hours plus leftover minutes. MesBean also maps its integer rate
 * to a status label and a colour resource. It can be passed between Android components as a
 * Parcelable, writing and reading its nine fields in one fixed order.
 */
package com.solvera.bean.clean.working;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvera.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：工作时间统计的表述类
 *
 */
public class WorkingTimeBean {

    private int total;
    private CountMesBean countMes;
    private List<MesBean> mes;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public CountMesBean getCountMes() {
        return countMes;
    }

    public void setCountMes(CountMesBean countMes) {
        this.countMes = countMes;
    }

    public List<MesBean> getMes() {
        // Returns a fresh empty list when none was set, so callers can iterate without a null
        // check; items added to that fresh list are not kept by this bean.
        return mes == null ? new ArrayList<>() : mes;
    }

    public void setMes(List<MesBean> mes) {
        this.mes = mes;
    }

    /**
     * Totals across all records; its two string getters use the same hour and minute formatting as
     * MesBean.
     */
    public static class CountMesBean {

        private int count_about_time;
        private int count_about_pro_time;
        private String avRate;

        /**
         * Whole hours come from integer division and the remainder gives minutes: 135 gives
         * "2小时15分钟", 45 gives "45分钟", and exactly 60 gives "1小时0分钟". Negative values fall into the
         * minutes-only branch.
         */
        public String getTimeString() {
            if (count_about_time < 60) {
                return count_about_time + "分钟";
            }

            return count_about_time / 60 + "小时" + count_about_time % 60 + "分钟";
        }

        /**
         * Same formatting as getTimeString, applied to count_about_pro_time.
         */
        public String getProTimeString() {
            if (count_about_pro_time < 60) {
                return count_about_pro_time + "分钟";
            }

            return count_about_pro_time / 60 + "小时" + count_about_pro_time % 60 + "分钟";
        }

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

        public String getAvRate() {
            // A null rate becomes an empty string, so text views never receive null.
            return avRate == null ? "" : avRate;
        }

        public void setAvRate(String avRate) {
            this.avRate = avRate;
        }
    }

    public static class MesBean implements Parcelable {
        /**
         * Rebuilds instances through the protected Parcel constructor; newArray only allocates an
         * array of nulls.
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

        private String at_date;
        private int times;
        private int user_id;
        /**
         * Compared against 100 by getStatusColor and getStatus: 100 and above counts as met.
         */
        private int rate;
        private String user_name;

        private int about_size;                                                             // 任务总数
        private int about_po_size;                                                          // 任务达标数
        private int about_time;                                                             // 总工作总时长
        private int about_pro_time;                                                         // 总时间的达标时长

        /**
         * Returns a colour resource id, not a colour value, so it must be resolved through
         * resources. A rate of 99 gives red_color2 and a rate of 100 gives black_color.
         */
        public int getStatusColor() {
            return rate < 100 ? R.color.red_color2 : R.color.black_color;
        }

        /**
         * Uses the same threshold as getStatusColor, so keep the two in step. A rate below 100
         * gives "未达标" (not met); otherwise it gives "已达标" (met).
         */
        public String getStatus() {
            return rate < 100 ? "未达标" : "已达标";
        }

        public String getTimeString() {                                                     // 总时长
            if (about_time < 60) {
                return about_time + "分钟";
            }

            return about_time / 60 + "小时" + about_time % 60 + "分钟";
        }

        public String getProTimeString() {                                                     // 达标总时长
            if (about_pro_time < 60) {
                return about_pro_time + "分钟";
            }

            return about_pro_time / 60 + "小时" + about_pro_time % 60 + "分钟";
        }

        public String getAt_date() {
            return at_date == null ? "" : at_date;
        }

        public void setAt_date(String at_date) {
            this.at_date = at_date;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public String getUser_name() {
            return user_name == null ? "" : user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.at_date);
            dest.writeInt(this.times);
            dest.writeInt(this.user_id);
            dest.writeInt(this.rate);
            dest.writeString(this.user_name);
            dest.writeInt(this.about_size);
            dest.writeInt(this.about_po_size);
            dest.writeInt(this.about_time);
            dest.writeInt(this.about_pro_time);
        }

        /**
         * Overwrites this instance in place from a Parcel, in the same order as writeToParcel.
         * CREATOR does not call it; it uses the constructor below instead.
         */
        public void readFromParcel(Parcel source) {
            this.at_date = source.readString();
            this.times = source.readInt();
            this.user_id = source.readInt();
            this.rate = source.readInt();
            this.user_name = source.readString();
            this.about_size = source.readInt();
            this.about_po_size = source.readInt();
            this.about_time = source.readInt();
            this.about_pro_time = source.readInt();
        }

        /**
         * Leaves the ints at zero and the strings null; the string getters turn null into an empty
         * string.
         */
        public MesBean() {
        }

        /**
         * Reads in the same order as writeToParcel and readFromParcel.
         */
        protected MesBean(Parcel in) {
            this.at_date = in.readString();
            this.times = in.readInt();
            this.user_id = in.readInt();
            this.rate = in.readInt();
            this.user_name = in.readString();
            this.about_size = in.readInt();
            this.about_po_size = in.readInt();
            this.about_time = in.readInt();
            this.about_pro_time = in.readInt();
        }
    }
}
