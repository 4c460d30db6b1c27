/*
 * Holds a total count and a list of per-user, per-position check entries, each with a user name, a
 * check time stored as a long, a size count and a position name and id.
 */
package com.solvera.bean.report;

import java.util.ArrayList;
import java.util.List;

public class RecordCardInfo {

    private int total;
    private List<MessageBean> message;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MessageBean> getMessage() {
        // A null list yields a fresh empty list that is not kept, so later additions to it never
        // reach this object.
        return message == null ? new ArrayList<>() : message;
    }

    public void setMessage(List<MessageBean> message) {
        this.message = message;
    }

    public static class MessageBean {

        private String user_name;
        private long check_time;
        private int size1;
        private String position_name;
        private int position_id;

        public String getUser_name() {
            // Null text fields read back as empty strings, here and for the position name, while
            // the numeric fields default to zero.
            return user_name == null ? "" : user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public long getCheck_time() {
            return check_time;
        }

        public void setCheck_time(long check_time) {
            this.check_time = check_time;
        }

        public int getSize1() {
            return size1;
        }

        public void setSize1(int size1) {
            this.size1 = size1;
        }

        public String getPosition_name() {
            return position_name == null ? "" : position_name;
        }

        public void setPosition_name(String position_name) {
            this.position_name = position_name;
        }

        public int getPosition_id() {
            return position_id;
        }

        public void setPosition_id(int position_id) {
            this.position_id = position_id;
        }
    }
}
