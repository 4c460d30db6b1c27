/*
 * Holds a total count plus a list of PmsBean rows, each with several int counters, a position_id,
 * a position_name and a date. Setters keep what they are given and getters hand it back. The only
 * exception is the two string getters in PmsBean, which turn null into an empty string so callers
 * can show them without a null check. Every int counter is 0 until it is set.
 */
package com.solvera.bean.patrol.permanent;

import java.util.List;

public class Permanent {
    private int total;
    private List<PmsBean> pms;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the list exactly as stored, so it is null until setPms runs, and the caller gets the
     * same list object, not a copy.
     */
    public List<PmsBean> getPms() {
        return pms;
    }

    public void setPms(List<PmsBean> pms) {
        this.pms = pms;
    }

    /**
     * Each row keeps its counters independently; nothing here checks that they add up to
     * record_size or to any other field.
     */
    public static class PmsBean {
        private int ab_size;
        private int record_size;
        private int failed_size;
        private String position_name;
        private int sucess_size;
        private String date;
        private int onwork_size;
        private int position_id;

        public String getDate() {
            return date == null ? "" : date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getOnwork_size() {
            return onwork_size;
        }

        public void setOnwork_size(int onwork_size) {
            this.onwork_size = onwork_size;
        }

        public String getPosition_name() {
            return position_name == null ? "" : position_name;
        }

        public void setPosition_name(String position_name) {
            this.position_name = position_name;
        }

        public int getAb_size() {
            return ab_size;
        }

        public void setAb_size(int ab_size) {
            this.ab_size = ab_size;
        }

        public int getRecord_size() {
            return record_size;
        }

        public void setRecord_size(int record_size) {
            this.record_size = record_size;
        }

        public int getSucess_size() {
            return sucess_size;
        }

        public void setSucess_size(int sucess_size) {
            this.sucess_size = sucess_size;
        }

        public int getFailed_size() {
            return failed_size;
        }

        public void setFailed_size(int failed_size) {
            this.failed_size = failed_size;
        }

        public int getPosition_id() {
            return position_id;
        }

        public void setPosition_id(int position_id) {
            this.position_id = position_id;
        }
    }
}
