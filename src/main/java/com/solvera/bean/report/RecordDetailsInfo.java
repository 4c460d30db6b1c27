/*
 * Holds a total count and a list of entries recording a user's stay at a position, with entry and
 * exit timestamps and a wait time. Besides the raw getters, each entry offers its entry and exit
 * times reduced to the clock part. TimeUtil reformats them from the full date-time pattern to
 * hours, minutes and seconds.
 */
package com.solvera.bean.report;

import com.blankj.utilcode.util.StringUtils;
import com.solvera.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class RecordDetailsInfo {

    private int total;
    private List<MessageBean> message;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MessageBean> getMessage() {
        // A null list is replaced by a new empty list on each call, and that list is not stored in
        // the field.
        return message == null ? new ArrayList<>() : message;
    }

    public void setMessage(List<MessageBean> message) {
        this.message = message;
    }

    public static class MessageBean {

        private int position_id;
        private String position_name;
        private int user_id;
        private String user_name;
        /**
         * Both timestamps are expected as text in the yyyy-MM-dd HH:mm:ss pattern that the
         * formatted getters parse.
         */
        private String in_time;
        private String out_time;
        private int wait_time;

        public String getEntryTime() {
            // A null or zero-length in_time gives an empty string without calling TimeUtil;
            // otherwise a value whose clock part is 08:30:15 comes back as 08:30:15.
            return StringUtils.isEmpty(in_time) ? "" : TimeUtil.str2strFormat(in_time, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss");
        }

        public String getOutOfTime() {
            // Same conversion as getEntryTime, applied to out_time.
            return StringUtils.isEmpty(out_time) ? "" : TimeUtil.str2strFormat(out_time, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss");
        }

        public int getPosition_id() {
            return position_id;
        }

        public void setPosition_id(int position_id) {
            this.position_id = position_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getPosition_name() {
            return position_name == null ? "" : position_name;
        }

        public void setPosition_name(String position_name) {
            this.position_name = position_name;
        }

        public String getUser_name() {
            return user_name == null ? "" : user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getIn_time() {
            return in_time == null ? "" : in_time;
        }

        public void setIn_time(String in_time) {
            this.in_time = in_time;
        }

        public String getOut_time() {
            return out_time == null ? "" : out_time;
        }

        public void setOut_time(String out_time) {
            this.out_time = out_time;
        }

        public int getWait_time() {
            return wait_time;
        }

        public void setWait_time(int wait_time) {
            this.wait_time = wait_time;
        }
    }
}
