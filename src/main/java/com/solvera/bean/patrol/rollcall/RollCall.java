/*
 * Holds a total and a list of RcsBean rows, and each row turns its over flag into a status label.
 * A row can be sent through an Android Parcel: writeToParcel runs on the sending side, and
 * CREATOR.createFromParcel calls the Parcel constructor on the receiving side. Both walk the seven
 * fields in the same order. The outer RollCall is not Parcelable itself.
 */
package com.solvera.bean.patrol.rollcall;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 巡查-->点名  查询点名汇总
 */
public class RollCall {
    /**总数量*/
    private int total;
    private List<RcsBean> rcs;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list, which stays null until setRcs is called.
     */
    public List<RcsBean> getRcs() {
        return rcs;
    }

    public void setRcs(List<RcsBean> rcs) {
        this.rcs = rcs;
    }

    public static class RcsBean implements Parcelable {
        /**是否巡更完成*/
        private int over;
        /**巡更是否全部打卡成功*/
        private int sf;
        /**用户id*/
        private int user_id;
        /**用户姓名*/
        private String user_name;
        /**点名总数 统计*/
        private int rc_size;
        /**巡更日期*/
        private String adate;

        /**点名人的岗位*/
        private String positions;

        /**
         * Stores every argument as given; null strings stay null in the fields, and only the
         * getters turn them into empty strings.
         */
        public RcsBean(int over, int sf, int user_id, String user_name, int rc_size, String adate, String positions) {
            this.over = over;
            this.sf = sf;
            this.user_id = user_id;
            this.user_name = user_name;
            this.rc_size = rc_size;
            this.adate = adate;
            this.positions = positions;
        }

        /**返回巡更状态字符串*/
        public String getOverString(){
            // over must be exactly 1 for the success label; 0, 2 or any other value gives the
            // failure label.
            return overSuccessful()?"成功":"失败";
        }

        /**是否巡更完成*/
        public boolean overSuccessful() {
            return over == 1;
        }

        public int getOver() {
            return over;
        }

        public void setOver(int over) {
            this.over = over;
        }

        public int getSf() {
            return sf;
        }

        public void setSf(int sf) {
            this.sf = sf;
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

        public int getRc_size() {
            return rc_size;
        }

        public void setRc_size(int rc_size) {
            this.rc_size = rc_size;
        }

        public String getAdate() {
            return adate == null ? "" : adate;
        }

        public void setAdate(String adate) {
            this.adate = adate;
        }

        public String getPositions() {
            return positions == null ? "" : positions;
        }

        public void setPositions(String positions) {
            this.positions = positions;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is int over, int sf, int user_id, string user_name, int rc_size, string
            // adate, string positions. The Parcel constructor must read in this same order, and a
            // field added to one side only shifts every later value.
            dest.writeInt(this.over);
            dest.writeInt(this.sf);
            dest.writeInt(this.user_id);
            dest.writeString(this.user_name);
            dest.writeInt(this.rc_size);
            dest.writeString(this.adate);
            dest.writeString(this.positions);
        }

        /**
         * Leaves the ints at 0 and the strings null, so a fresh row gives the failure label from
         * getOverString and empty text from the string getters.
         */
        public RcsBean() {
        }

        protected RcsBean(Parcel in) {
            this.over = in.readInt();
            this.sf = in.readInt();
            this.user_id = in.readInt();
            this.user_name = in.readString();
            this.rc_size = in.readInt();
            this.adate = in.readString();
            this.positions = in.readString();
        }

        /**
         * Android looks up this static CREATOR field to rebuild rows; newArray returns an array
         * whose slots are all null.
         */
        public static final Creator<RcsBean> CREATOR = new Creator<RcsBean>() {
            @Override
            public RcsBean createFromParcel(Parcel source) {
                return new RcsBean(source);
            }

            @Override
            public RcsBean[] newArray(int size) {
                return new RcsBean[size];
            }
        };
    }

}
