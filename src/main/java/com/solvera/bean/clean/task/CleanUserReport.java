/*
 * Holds a per-user report list: a total and entries that each give a user's id and name, position,
 * date, duty and failure counts, a continue count, and a continue rate kept as text. The list
 * getter, and every string getter of an entry, replace null with an empty value. Only the entry
 * type is Parcelable; it uses one fixed field order shared by writing and both reading paths.
 */
package com.solvera.bean.clean.task;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CleanUserReport {

    private int total;
    private List<MessBean> mess;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * A null list gives a new empty list that is not stored, so items added to it are lost unless
     * setMess was called.
     */
    public List<MessBean> getMess() {
       return mess==null?new ArrayList<>():mess;
    }

    public void setMess(List<MessBean> mess) {
        this.mess = mess;
    }

    public static class MessBean implements Parcelable {
        /**
         * failedSize : 1
         * continueRate : 1
         * user_id : 1
         * user_name :
         * dutySize : 1
         * position_name :
         * continueSize : 1
         * duty_date :
         */

        private int failedSize;
        /**
         * continueRate and user_id are strings, not numbers, so they are parceled with
         * writeString. Any formatting of the rate comes from wherever the value is set.
         */
        private String continueRate;
        private String user_id;
        private String user_name;
        private int dutySize;
        private String position_name;
        private int continueSize;
        private String duty_date;

        public int getFailedSize() {
            return failedSize;
        }

        public void setFailedSize(int failedSize) {
            this.failedSize = failedSize;
        }

        public String getContinueRate() {
            return continueRate == null ? "" : continueRate;
        }

        public void setContinueRate(String continueRate) {
            this.continueRate = continueRate;
        }

        public String getUser_id() {
            return user_id == null ? "" : user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name == null ? "" : user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public int getDutySize() {
            return dutySize;
        }

        public void setDutySize(int dutySize) {
            this.dutySize = dutySize;
        }

        public String getPosition_name() {
            return position_name == null ? "" : position_name;
        }

        public void setPosition_name(String position_name) {
            this.position_name = position_name;
        }

        public int getContinueSize() {
            return continueSize;
        }

        public void setContinueSize(int continueSize) {
            this.continueSize = continueSize;
        }

        public String getDuty_date() {
            return duty_date == null ? "" : duty_date;
        }

        public void setDuty_date(String duty_date) {
            this.duty_date = duty_date;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order written here, starting with failedSize and mixing ints and strings, is the
            // order both reading paths depend on. A mismatch would shift every later value into
            // the wrong field.
            dest.writeInt(this.failedSize);
            dest.writeString(this.continueRate);
            dest.writeString(this.user_id);
            dest.writeString(this.user_name);
            dest.writeInt(this.dutySize);
            dest.writeString(this.position_name);
            dest.writeInt(this.continueSize);
            dest.writeString(this.duty_date);
        }

        /**
         * Overwrites all fields of an existing instance from the parcel's current position.
         */
        public void readFromParcel(Parcel source) {
            this.failedSize = source.readInt();
            this.continueRate = source.readString();
            this.user_id = source.readString();
            this.user_name = source.readString();
            this.dutySize = source.readInt();
            this.position_name = source.readString();
            this.continueSize = source.readInt();
            this.duty_date = source.readString();
        }

        public MessBean() {
        }

        protected MessBean(Parcel in) {
            this.failedSize = in.readInt();
            this.continueRate = in.readString();
            this.user_id = in.readString();
            this.user_name = in.readString();
            this.dutySize = in.readInt();
            this.position_name = in.readString();
            this.continueSize = in.readInt();
            this.duty_date = in.readString();
        }

        /**
         * Used by Parcel to rebuild entries through the protected Parcel constructor.
         */
        public static final Creator<MessBean> CREATOR = new Creator<MessBean>() {
            @Override
            public MessBean createFromParcel(Parcel source) {
                return new MessBean(source);
            }

            @Override
            public MessBean[] newArray(int size) {
                return new MessBean[size];
            }
        };
    }
}
