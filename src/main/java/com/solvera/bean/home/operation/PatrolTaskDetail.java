/*
 * Holds one date's patrol task entries with null-safe getters. getMes(String) writes the date onto
 * each entry or, when there are none, stores a single placeholder flagged by isEmpty. Each entry
 * can format its progress as a percent string. It can also format its start and end times as a
 * short range through TimeUtil.
 */
package com.solvera.bean.home.operation;

import com.solvera.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡更任务详情列表
 */

public class PatrolTaskDetail {

    private String adate;
    private List<MesBean> mes;

    public String getAdate() {
        return adate == null ? "" : adate;
    }

    public void setAdate(String adate) {
        this.adate = adate;
    }

    public List<MesBean> getMes() {
        return mes == null ? new ArrayList<>() : mes;
    }

    /**
     * Only each entry's adate changes; the stored list itself is returned, not a copy.
     */
    public List<MesBean> getMes(String adate) {
        for (MesBean data : getMes()) {
            data.setAdate(adate);
        }
        // A null or empty list is replaced here by a new list holding one placeholder built from
        // the given date.
        if (getMes().isEmpty()) {
            mes = new ArrayList<>();
            mes.add(new MesBean(adate));
        }
        return mes;
    }

    public void setMes(List<MesBean> mes) {
        this.mes = mes;
    }

    /**
     * One patrol task entry; strings read as "" and ints as 0 when missing from the data.
     */
    public static class MesBean {

        private String adate;
        private String group_name;
        private int group_id;
        private int plan_id;
        private String plan_name;
        private String start_time;
        private String continue_process;
        private String end_time;
        private int user_id;
        private String user_name;

        /**
         * True only for the placeholder made by the date constructor; entries read from JSON keep
         * the default false.
         */
        private boolean isEmpty;

        /**
         * 添加无数据标记用
         */
        public MesBean(String adate) {
            this.adate = adate;
            isEmpty = true;
        }

        public String getStart_time() {
            return start_time == null ? "" : start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        /**
         * Treats the stored text as a fraction: "0.756" becomes 75.6, rounded to 76 and shown as
         * "76%". A null or empty value shows "0%". Other text that is not a number makes
         * parseDouble throw NumberFormatException.
         */
        public String getContinue_processStr() {
            String temp = getContinue_process().equals("") ? "0" : Math.round(Double.parseDouble(continue_process) * 100) + "";
            return String.format("%s%%", temp);
        }

        public String getContinue_process() {
            return continue_process == null ? "" : continue_process;
        }

        public void setContinue_process(String continue_process) {
            this.continue_process = continue_process;
        }

        public String getEnd_time() {
            return end_time == null ? "" : end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getPlan_id() {
            return plan_id;
        }

        public void setPlan_id(int plan_id) {
            this.plan_id = plan_id;
        }

        public String getPlan_name() {
            return plan_name == null ? "" : plan_name;
        }

        public void setPlan_name(String plan_name) {
            this.plan_name = plan_name;
        }

        public String getAdate() {
            return adate == null ? "" : adate;
        }

        public void setAdate(String adate) {
            this.adate = adate;
        }

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public String getGroup_name() {
            return group_name == null ? "" : group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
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

        /**
         * Reformats both times from yyyy-MM-dd HH:mm:ss to MM-dd HH:mm and joins them with " - ",
         * giving a string shaped like "MM-dd HH:mm - MM-dd HH:mm".
         */
        public String getSimpleTime() {
            String timeString = TimeUtil.str2strFormat(getStart_time(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm");
            timeString += " - " + TimeUtil.str2strFormat(getEnd_time(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm");
            return timeString;
        }
    }
}
