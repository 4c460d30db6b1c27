/*
 * Carries a history of inspection results: a total count and a list of InsABBean items. Each item
 * holds a subset of AbMapBean's fields and uses the same mapping from state code to label.
 * InsABBean implements Serializable, so single items can be passed where serialization is
 * required, but AddressHistoryBean itself does not.
 */
package com.solvera.bean.patrol.abnormal;

import java.io.Serializable;
import java.util.List;

public class AddressHistoryBean {

    /**
     * Stored on its own rather than taken from insAB.size(), so nothing here keeps the two equal.
     */
    private int total;
    /**
     * Null until setInsAB is called; the getter returns the stored reference.
     */
    private List<InsABBean> insAB;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<InsABBean> getInsAB() {
        return insAB;
    }

    public void setInsAB(List<InsABBean> insAB) {
        this.insAB = insAB;
    }

    public static class InsABBean implements Serializable {

        /**
         * Expected codes are 0, 1 and 2, as in AbMapBean. This class has no isAbnormal helper, so
         * callers test task_state == 2 themselves.
         */
        private int task_state;
        private long modification_time;
        private String ins_name;
        private String user_name;
        private String note;
        private String check_content;

        /**
         * Same fixed mapping as AbMapBean.getTask_stateStr: any code other than 0, 1 or 2 shows
         * the label for 0. Change both together if the labels change.
         */
        public String getTask_stateStr() {
            if (task_state == 0) return "未巡查";
            else if (task_state == 1) return "正常";
            else if (task_state == 2) return "异常";
            return "未巡查";
        }

        public long getModification_time() {
            return modification_time;
        }

        public void setModification_time(long modification_time) {
            this.modification_time = modification_time;
        }

        /**
         * Every String getter in this class returns "" for a null field.
         */
        public String getNote() {
            return note == null ? "" : note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getUser_name() {
            return user_name == null ? "" : user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getIns_name() {
            return ins_name == null ? "" : ins_name;
        }

        public void setIns_name(String ins_name) {
            this.ins_name = ins_name;
        }

        public int getTask_state() {
            return task_state;
        }

        public void setTask_state(int task_state) {
            this.task_state = task_state;
        }

        public String getCheck_content() {
            return check_content == null ? "" : check_content;
        }

        public void setCheck_content(String check_content) {
            this.check_content = check_content;
        }

    }
}
