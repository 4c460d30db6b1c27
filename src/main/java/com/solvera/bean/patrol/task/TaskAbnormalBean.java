/*
 * Holds a total and a list of MesBean entries, each a flat record of ids, names, text and long
 * time values. getMes never returns null, and every string getter in MesBean maps null to an empty
 * string, so display code can read the fields directly. A MesBean can be sent through an Android
 * Parcel. writeToParcel writes its 23 fields in a fixed order, and CREATOR rebuilds an entry
 * through the Parcel constructor, which reads them back in that same order. The outer class is not
 * Parcelable itself.
 */
package com.solvera.bean.patrol.task;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡更任务异常情况
 */
public class TaskAbnormalBean {
    /**巡更汇总数量*/
    private int total;
    /**
     * May be null when never set; read it through getMes to avoid handling that case.
     */
    private List<MesBean> mes;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MesBean> getMes() {
        // When mes is null, this builds a new empty list on each call without storing it, so items
        // added to that list are not kept; call setMes to attach a list that stays.
        return mes == null ? new ArrayList<TaskAbnormalBean.MesBean>() : mes;
    }

    public void setMes(List<MesBean> mes) {
        // Keeps the caller's list reference, so later changes to that list are seen through
        // getMes.
        this.mes = mes;
    }

    /**
     * Numeric fields default to 0 and strings to null until they are set or read from a Parcel.
     */
    public static class MesBean implements Parcelable {
        /**处理时间 (时间戳)*/
        private long handle_time;
        private int ism_id;
        private int project_id;
        private int user_id;
        private int pt_id;
        private int ogz_id;
        /**详细内容*/
        private String inspect_contents;
        private String inspect_name;
        /**部位id*/
        private int position_id;
        /**内容*/
        private String sdt_type;
        /**用户姓名*/
        private String user_name;
        /**部位名称*/
        private String position_name;
        /**
         * Kept as a long and written with writeLong, like the other four time fields; reading it
         * back as an int would misalign every later value.
         */
        private long end_time;
        /**地点名称*/
        private String ogz_name;
        /**编号*/
        private String ending;
        /**开始时间 时期 (时间戳)*/
        private long start_time;
        private String ending_type;
        /**岗位名称*/
        private String duty_name;
        /** 岗位id */
        private int duty_id;
        private int os_id;
        /**类型 如"部位"这种类型*/
        private String standard_name;
        /**创建时间 (时间戳)*/
        private long create_time;
        /**修改时间 (时间戳)*/
        private long modification_time;

        /**
         * Returns the raw long as stored; no unit conversion or formatting happens here.
         */
        public long getHandle_time() {
            return handle_time;
        }

        public void setHandle_time(long handle_time) {
            this.handle_time = handle_time;
        }

        public int getIsm_id() {
            return ism_id;
        }

        public void setIsm_id(int ism_id) {
            this.ism_id = ism_id;
        }

        public int getProject_id() {
            return project_id;
        }

        public void setProject_id(int project_id) {
            this.project_id = project_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getPt_id() {
            return pt_id;
        }

        public void setPt_id(int pt_id) {
            this.pt_id = pt_id;
        }

        public int getOgz_id() {
            return ogz_id;
        }

        public void setOgz_id(int ogz_id) {
            this.ogz_id = ogz_id;
        }

        public String getInspect_contents() {
            return inspect_contents == null ? "" : inspect_contents;
        }

        public void setInspect_contents(String inspect_contents) {
            this.inspect_contents = inspect_contents;
        }

        public String getInspect_name() {
            return inspect_name == null ? "" : inspect_name;
        }

        public void setInspect_name(String inspect_name) {
            this.inspect_name = inspect_name;
        }

        public int getPosition_id() {
            return position_id;
        }

        public void setPosition_id(int position_id) {
            this.position_id = position_id;
        }

        /**
         * Like every string getter here, returns an empty string rather than null, so an empty
         * value and a missing one look the same to callers.
         */
        public String getSdt_type() {
            return sdt_type == null ? "" : sdt_type;
        }

        public void setSdt_type(String sdt_type) {
            this.sdt_type = sdt_type;
        }

        public String getUser_name() {
            return user_name == null ? "" : user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getPosition_name() {
            return position_name == null ? "" : position_name;
        }

        public void setPosition_name(String position_name) {
            this.position_name = position_name;
        }

        /**
         * Returns 0 when the entry was built with the no-argument constructor and never set.
         */
        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public String getOgz_name() {
            return ogz_name == null ? "" : ogz_name;
        }

        public void setOgz_name(String ogz_name) {
            this.ogz_name = ogz_name;
        }

        public String getEnding() {
            return ending == null ? "" : ending;
        }

        public void setEnding(String ending) {
            this.ending = ending;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public String getEnding_type() {
            return ending_type == null ? "" : ending_type;
        }

        public void setEnding_type(String ending_type) {
            this.ending_type = ending_type;
        }

        public String getDuty_name() {
            return duty_name == null ? "" : duty_name;
        }

        public void setDuty_name(String duty_name) {
            this.duty_name = duty_name;
        }

        public int getDuty_id() {
            return duty_id;
        }

        public void setDuty_id(int duty_id) {
            this.duty_id = duty_id;
        }

        public int getOs_id() {
            return os_id;
        }

        public void setOs_id(int os_id) {
            this.os_id = os_id;
        }

        public String getStandard_name() {
            return standard_name == null ? "" : standard_name;
        }

        public void setStandard_name(String standard_name) {
            this.standard_name = standard_name;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public long getModification_time() {
            return modification_time;
        }

        public void setModification_time(long modification_time) {
            this.modification_time = modification_time;
        }

        @Override
        public int describeContents() {
            // 0 says the parcel holds no file descriptors; it holds only longs, ints and strings.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is fixed: 5 longs, 8 ints and 10 strings, interleaved exactly as
            // listed. The Parcel constructor reads them back in this same sequence, so a field
            // moved, added or removed here must change there too, or every later value lands in
            // the wrong field.
            dest.writeLong(this.handle_time);
            dest.writeInt(this.ism_id);
            dest.writeInt(this.project_id);
            dest.writeInt(this.user_id);
            dest.writeInt(this.pt_id);
            dest.writeInt(this.ogz_id);
            // writeString accepts null, so strings that were never set still write without error
            // and come back as null.
            dest.writeString(this.inspect_contents);
            dest.writeString(this.inspect_name);
            dest.writeInt(this.position_id);
            dest.writeString(this.sdt_type);
            dest.writeString(this.user_name);
            dest.writeString(this.position_name);
            // end_time sits between position_name and ogz_name in the sequence, not next to
            // start_time, and the reader follows the same placement.
            dest.writeLong(this.end_time);
            dest.writeString(this.ogz_name);
            dest.writeString(this.ending);
            dest.writeLong(this.start_time);
            dest.writeString(this.ending_type);
            dest.writeString(this.duty_name);
            dest.writeInt(this.duty_id);
            dest.writeInt(this.os_id);
            dest.writeString(this.standard_name);
            dest.writeLong(this.create_time);
            dest.writeLong(this.modification_time);
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit default constructor, so this
         * empty one keeps plain construction through setters possible.
         */
        public MesBean() {
        }

        protected MesBean(Parcel in) {
            // handle_time is read first with readLong because it was written first with writeLong;
            // starting with readInt instead would split it and shift all 22 later fields.
            this.handle_time = in.readLong();
            this.ism_id = in.readInt();
            this.project_id = in.readInt();
            this.user_id = in.readInt();
            this.pt_id = in.readInt();
            this.ogz_id = in.readInt();
            this.inspect_contents = in.readString();
            this.inspect_name = in.readString();
            this.position_id = in.readInt();
            this.sdt_type = in.readString();
            this.user_name = in.readString();
            this.position_name = in.readString();
            this.end_time = in.readLong();
            this.ogz_name = in.readString();
            this.ending = in.readString();
            this.start_time = in.readLong();
            this.ending_type = in.readString();
            this.duty_name = in.readString();
            this.duty_id = in.readInt();
            this.os_id = in.readInt();
            this.standard_name = in.readString();
            // The last two reads are create_time then modification_time, both longs, matching the
            // end of writeToParcel.
            this.create_time = in.readLong();
            this.modification_time = in.readLong();
        }

        /**
         * Android's Parcelable contract requires this public static CREATOR; createFromParcel
         * hands off to the Parcel constructor, and newArray returns a MesBean array whose slots
         * are null.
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
