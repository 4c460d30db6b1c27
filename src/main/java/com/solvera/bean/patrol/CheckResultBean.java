/*
 * Carries a patrol task together with the list of Standard items it is checked against, packed
 * into an Android Parcel so the pair can be passed between components. The outer writeToParcel
 * writes the task through TaskBean's own writeToParcel and the list through Standard's CREATOR,
 * and the Parcel constructor reads them back in the same order. TaskBean flattens its fourteen
 * fields in a fixed sequence that its Parcel constructor mirrors. isStopCalendar works on the raw
 * end_time to tell whether the current moment still falls before the end of the task's end day.
 */
package com.solvera.bean.patrol;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvera.bean.patrol.offtasks.Standard;
import com.solvera.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 检查校验结果
 */
public class CheckResultBean implements Parcelable {

    /**
     * May be null when the bean is built with the default constructor; the parcel methods carry a
     * null task through as null.
     */
    private TaskBean task;//任务
    private ArrayList<Standard> tems;//校验的标准

    public TaskBean getTask() {
        return task;
    }

    public void setTask(TaskBean task) {
        this.task = task;
    }

    /**
     * A null list yields a new empty list that is not stored, so items added to the returned list
     * are lost unless setTems was called first.
     */
    public ArrayList<Standard> getTems() {
        return null == tems ? new ArrayList<Standard>() : tems;
    }

    public void setTems(ArrayList<Standard> tems) {
        this.tems = tems;
    }

    /**
     * 记录计划基础信息
     */
    public static class TaskBean implements Parcelable {
        private int delay_time;//延时时间
        private String end_time;//结束时间
        private long id_id;//计划id
        private long modification_time;//任务修改时间
        private int order_ab;//是否顺序
        private String plan_name;
        private int po_desc;
        private int position_id;
        private String position_name;
        private long pt_id;
        private long receive_time;
        private String start_time;
        private int user_id;
        private String user_name;


        public TaskBean() {
        }

        /**
         * Fills ten of the fourteen fields; delay_time, order_ab, po_desc and receive_time keep
         * their default of 0.
         */
        public TaskBean(long id_id, String plan_name, int position_id, String position_name, long pt_id, int user_id, String user_name, String start_time, String end_time, long modification_time) {
            this.id_id = id_id;
            this.plan_name = plan_name;
            this.position_id = position_id;
            this.position_name = position_name;
            this.pt_id = pt_id;
            this.user_id = user_id;
            this.user_name = user_name;
            this.start_time = start_time;
            this.end_time = end_time;
            this.modification_time = modification_time;
        }

        /**
         * Takes the text before the first space of end_time, parses it as a yyyy-MM-dd day through
         * TimeUtil, moves one day forward and returns true only while the current time is earlier
         * than that instant. So an end_time on day D, whatever its clock part, counts as open
         * until the start of day D+1. A null end_time throws inside the try and, like any other
         * exception there, is printed and yields false.
         */
        public boolean isStopCalendar() {
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(TimeUtil.str2LongFormat(end_time.split(" ")[0], "yyyy-MM-dd"));
                // Calendar.getInstance is lenient by default, so adding one to the day of the
                // month on a month's last day rolls into the first day of the next month when
                // getTimeInMillis recomputes the time.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
                return System.currentTimeMillis() < calendar.getTimeInMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;

        }

        public int getDelay_time() {
            return delay_time;
        }

        public void setDelay_time(int delay_time) {
            this.delay_time = delay_time;
        }

        /**
         * Returns an empty string for a null field, but isStopCalendar reads the field directly
         * and so still sees the null.
         */
        public String getEnd_time() {
            return null == end_time ? "" : end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public long getId_id() {
            return id_id;
        }

        public void setId_id(long id_id) {
            this.id_id = id_id;
        }

        public long getModification_time() {
            return modification_time;
        }

        public void setModification_time(long modification_time) {
            this.modification_time = modification_time;
        }

        public int getOrder_ab() {
            return order_ab;
        }

        public void setOrder_ab(int order_ab) {
            this.order_ab = order_ab;
        }

        public String getPlan_name() {
            return null == plan_name ? "" : plan_name;
        }

        public void setPlan_name(String plan_name) {
            this.plan_name = plan_name;
        }

        public int getPo_desc() {
            return po_desc;
        }

        public void setPo_desc(int po_desc) {
            this.po_desc = po_desc;
        }

        public int getPosition_id() {
            return position_id;
        }

        public void setPosition_id(int position_id) {
            this.position_id = position_id;
        }

        public String getPosition_name() {
            return null == position_name ? "" : position_name;
        }

        public void setPosition_name(String position_name) {
            this.position_name = position_name;
        }

        public long getPt_id() {
            return pt_id;
        }

        public void setPt_id(long pt_id) {
            this.pt_id = pt_id;
        }

        public long getReceive_time() {
            return receive_time;
        }

        public void setReceive_time(long receive_time) {
            this.receive_time = receive_time;
        }

        public String getStart_time() {
            return null == start_time ? "" : start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return null == user_name ? "" : user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in one fixed order that the Parcel constructor reads back; a field
         * added, removed or retyped must change in both places at the same position, or every
         * later value is read misaligned.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.delay_time);
            dest.writeString(this.end_time);
            dest.writeLong(this.id_id);
            dest.writeLong(this.modification_time);
            dest.writeInt(this.order_ab);
            dest.writeString(this.plan_name);
            dest.writeInt(this.po_desc);
            dest.writeInt(this.position_id);
            dest.writeString(this.position_name);
            dest.writeLong(this.pt_id);
            dest.writeLong(this.receive_time);
            dest.writeString(this.start_time);
            dest.writeInt(this.user_id);
            dest.writeString(this.user_name);
        }

        /**
         * Reads in exactly the order writeToParcel writes; reached through CREATOR when a Parcel
         * is unpacked.
         */
        protected TaskBean(Parcel in) {
            this.delay_time = in.readInt();
            this.end_time = in.readString();
            this.id_id = in.readLong();
            this.modification_time = in.readLong();
            this.order_ab = in.readInt();
            this.plan_name = in.readString();
            this.po_desc = in.readInt();
            this.position_id = in.readInt();
            this.position_name = in.readString();
            this.pt_id = in.readLong();
            this.receive_time = in.readLong();
            this.start_time = in.readString();
            this.user_id = in.readInt();
            this.user_name = in.readString();
        }

        /**
         * Lets readParcelable in the outer class, and Android itself, rebuild TaskBean instances
         * from a Parcel.
         */
        public static final Creator<TaskBean> CREATOR = new Creator<TaskBean>() {
            @Override
            public TaskBean createFromParcel(Parcel source) {
                return new TaskBean(source);
            }

            @Override
            public TaskBean[] newArray(int size) {
                return new TaskBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the fields, which is why the constructor
        // passes TaskBean's class loader to readParcelable; a null task is written as a null
        // marker and read back as null.
        dest.writeParcelable(this.task, 0);
        // writeTypedList writes -1 for a null list, and createTypedArrayList then returns null, so
        // a null tems survives the round trip as null.
        dest.writeTypedList(this.tems);
    }

    public CheckResultBean() {
    }

    /**
     * Must read task before tems, matching the order in writeToParcel.
     */
    protected CheckResultBean(Parcel in) {
        this.task = in.readParcelable(TaskBean.class.getClassLoader());
        this.tems = in.createTypedArrayList(Standard.CREATOR);
    }

    public static final Creator<CheckResultBean> CREATOR = new Creator<CheckResultBean>() {
        @Override
        public CheckResultBean createFromParcel(Parcel source) {
            return new CheckResultBean(source);
        }

        @Override
        public CheckResultBean[] newArray(int size) {
            return new CheckResultBean[size];
        }
    };
}
