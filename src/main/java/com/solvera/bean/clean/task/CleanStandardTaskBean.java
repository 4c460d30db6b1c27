/*
 * Models a set of task records: a total count and a list of Mess entries, each carrying a task's
 * area, position, dates, times, people and an execute_state code. Mess turns execute_state into a
 * display label by indexing a fixed five-entry array, and into a color resource id through a
 * switch. It can also drop a leading comma from the do_user text. Mess is Parcelable, with one
 * fixed field order shared by writeToParcel, readFromParcel and the Parcel constructor; the outer
 * class is not Parcelable. A separate Serializable record, PositionTrajectory, holds one user's
 * start and end times and a wait length that it formats as hours and minutes.
 */
package com.solvera.bean.clean.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvera.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Not Parcelable, so only the Mess entries can go into a Parcel; the total has to be passed
 * separately.
 */
public class CleanStandardTaskBean {

    /**
     * total : 0
     * mess : [{"area_name":"","execute_state":1,"position_name":"","end_time":"","area_type":1,"duty_date":"","doing_size":1,"start_time":"","duty_id":1,"do_user":"","do_long":1,"id":1,"executor_names":""}]
     */


    private int total;
    private List<Mess> mess;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * A null list yields a fresh empty list that is not kept, so additions to it are lost unless
     * setMess was called first.
     */
    public List<Mess> getMess() {
        return mess == null ? new ArrayList<>() : mess;
    }

    public void setMess(List<Mess> mess) {
        this.mess = mess;
    }

    /**
     * Serializable rather than Parcelable. Every field is a String or an int, so default Java
     * serialization covers all of its state.
     */
    public static class PositionTrajectory implements Serializable {

        /**
         * "user_name":"张三",
         * "start_time":"20:14:18",
         * "end_time":"20:17:48",
         * "wait_long":3,
         * "user_id":1
         */

        private String user_name;
        private String start_time;
        private String end_time;
        private int wait_long;
        private int user_id;

        /**
         * Treats wait_long as minutes. Below 60 it prints the minutes alone; otherwise it prints
         * whole hours from integer division plus the remaining minutes. For example, 45 gives
         * "45分钟" and 125 gives "2小时5分钟". A negative value falls into the first branch and prints
         * unchanged.
         */
        public String getTimeString() {
            int minutes = wait_long;
            if (minutes < 60) {
                return wait_long + "分钟";
            } else {
                return minutes / 60 + "小时" + minutes % 60 + "分钟";
            }
        }

        public String getStart_time() {
            return start_time == null ? "" : start_time;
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
            return user_name == null ? "" : user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getEnd_time() {
            return end_time == null ? "" : end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getWait_long() {
            return wait_long;
        }

        public void setWait_long(int wait_long) {
            this.wait_long = wait_long;
        }
    }

    /**
     * One task entry. The string getters return an empty string for null, while the raw fields
     * stay null and are written to the parcel as null.
     */
    public static class Mess implements Parcelable {
        /**
         * area_name :
         * execute_state : 1
         * position_name :
         * end_time :
         * area_type : 1
         * duty_date :
         * doing_size : 1
         * start_time :
         * duty_id : 1
         * do_user :
         * do_long : 1
         * id : 1
         * executor_names :
         */

        private String area_name;
        private int execute_state;
        private String position_name;
        private String end_time;
        private int area_type;
        private String duty_date;
        private int doing_size;
        private String start_time;
        private int duty_id;
        private String do_user;
        private int do_long;
        private int id;
        private String executor_names;
        private int do_size;
        private int position_id;

        /**
         * execute_state is used directly as the array index, so it must be 0 to 4: 0 maps to the
         * first label and 4 to the last. Any other value throws ArrayIndexOutOfBoundsException.
         * The array is rebuilt on each call.
         */
        public String getExecuteTypeName() {
            String[] state = {
                    "已达标",
                    "执行中",
                    "未执行",
                    "未开始",
                    "未达标",
            };
            return state[execute_state];
        }

        /**
         * States 1 and 3 give the black resource, and 2 and 4 the red one. Every other value,
         * including 0 and out-of-range codes, falls through to blue, so unlike getExecuteTypeName
         * this never throws.
         */
        public int getExecuteTypeColor() {
            switch (execute_state) {
                case 1:
                case 3:
                    return R.color.black_color;
                //2,4是未执行和未达标。需要特殊标注
                case 2:
                case 4:
                    return R.color.red_color2;
            }
            return R.color.blue_color;
        }

        public String getArea_name() {
            return area_name == null ? "" : area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public int getExecute_state() {
            return execute_state;
        }

        public void setExecute_state(int execute_state) {
            this.execute_state = execute_state;
        }

        public String getPosition_name() {
            return position_name == null ? "" : position_name;
        }

        public void setPosition_name(String position_name) {
            this.position_name = position_name;
        }

        public String getEnd_time() {
            return end_time == null ? "" : end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getArea_type() {
            return area_type;
        }

        public void setArea_type(int area_type) {
            this.area_type = area_type;
        }

        public String getDuty_date() {
            return duty_date == null ? "" : duty_date;
        }

        public void setDuty_date(String duty_date) {
            this.duty_date = duty_date;
        }

        public int getDoing_size() {
            return doing_size;
        }

        public void setDoing_size(int doing_size) {
            this.doing_size = doing_size;
        }

        public String getStart_time() {
            return start_time == null ? "" : start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public int getDuty_id() {
            return duty_id;
        }

        public void setDuty_id(int duty_id) {
            this.duty_id = duty_id;
        }

        public String getDo_user() {
            return do_user == null ? "" : do_user;
        }

        /**
         * Removes only a leading comma: ",a,b" becomes "a,b", while "a,b" is returned unchanged.
         * replaceFirst takes a regex, but the plain comma simply matches its first occurrence,
         * which startsWith guarantees is at index 0. Null gives an empty string.
         */
        public String getDo_userReplace() {
            if (do_user == null) {
                return "";
            } else {
                if (do_user.startsWith(",")) {
                    return do_user.replaceFirst(",", "");
                } else {
                    return do_user;
                }
            }
        }

        public void setDo_user(String do_user) {
            this.do_user = do_user;
        }

        public int getDo_long() {
            return do_long;
        }

        public void setDo_long(int do_long) {
            this.do_long = do_long;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getExecutor_names() {
            return executor_names == null ? "" : executor_names;
        }

        public void setExecutor_names(String executor_names) {
            this.executor_names = executor_names;
        }

        public int getDo_size() {
            return do_size;
        }

        public void setDo_size(int do_size) {
            this.do_size = do_size;
        }

        public int getPosition_id() {
            return position_id;
        }

        public void setPosition_id(int position_id) {
            this.position_id = position_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parcel layout follows the field declarations, with do_size and position_id last.
            // readFromParcel and the Parcel constructor must consume the same sequence of strings
            // and ints.
            dest.writeString(this.area_name);
            dest.writeInt(this.execute_state);
            dest.writeString(this.position_name);
            dest.writeString(this.end_time);
            dest.writeInt(this.area_type);
            dest.writeString(this.duty_date);
            dest.writeInt(this.doing_size);
            dest.writeString(this.start_time);
            dest.writeInt(this.duty_id);
            dest.writeString(this.do_user);
            dest.writeInt(this.do_long);
            dest.writeInt(this.id);
            dest.writeString(this.executor_names);
            dest.writeInt(this.do_size);
            dest.writeInt(this.position_id);
        }

        /**
         * Reassigns every field from a parcel positioned at this entry's start, reading exactly
         * what writeToParcel wrote.
         */
        public void readFromParcel(Parcel source) {
            this.area_name = source.readString();
            this.execute_state = source.readInt();
            this.position_name = source.readString();
            this.end_time = source.readString();
            this.area_type = source.readInt();
            this.duty_date = source.readString();
            this.doing_size = source.readInt();
            this.start_time = source.readString();
            this.duty_id = source.readInt();
            this.do_user = source.readString();
            this.do_long = source.readInt();
            this.id = source.readInt();
            this.executor_names = source.readString();
            this.do_size = source.readInt();
            this.position_id = source.readInt();
        }

        public Mess() {
        }

        protected Mess(Parcel in) {
            this.area_name = in.readString();
            this.execute_state = in.readInt();
            this.position_name = in.readString();
            this.end_time = in.readString();
            this.area_type = in.readInt();
            this.duty_date = in.readString();
            this.doing_size = in.readInt();
            this.start_time = in.readString();
            this.duty_id = in.readInt();
            this.do_user = in.readString();
            this.do_long = in.readInt();
            this.id = in.readInt();
            this.executor_names = in.readString();
            this.do_size = in.readInt();
            this.position_id = in.readInt();
        }

        /**
         * Lets Parcel and typed-list readers rebuild Mess entries through the protected Parcel
         * constructor.
         */
        public static final Parcelable.Creator<Mess> CREATOR = new Parcelable.Creator<Mess>() {
            @Override
            public Mess createFromParcel(Parcel source) {
                return new Mess(source);
            }

            @Override
            public Mess[] newArray(int size) {
                return new Mess[size];
            }
        };
    }
}
