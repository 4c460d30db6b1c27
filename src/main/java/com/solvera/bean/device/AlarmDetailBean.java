/*
 * Holds one alarm record as plain mutable fields with getters and setters, plus a nested list of
 * AppendsBean entries attached to it. No method does more than read or write a field, and the only
 * logic sits in the getters: a null String reads back as "" and a null list reads back as a new
 * empty ArrayList. Numeric fields are primitive ints, so an unset one reads as 0 rather than null.
 * Callers can print or iterate without null checks, but they cannot tell a missing value from an
 * empty one.
 */
package com.solvera.bean.device;

import java.util.ArrayList;
import java.util.List;

public class AlarmDetailBean {

    private String push_user;
    private String location_name;
    private String node_type;
    /**
     * lam_id and project_id are ints, so a record built without them reports 0. Nothing here
     * rejects 0 or negative ids.
     */
    private int lam_id;
    private int project_id;
    /**
     * The alarm time is kept as text with no parsing or format check, so any sorting or date
     * arithmetic on it is left to callers.
     */
    private String alarm_time;
    private String node_name;
    private String alarm_message;
    private String dev_eui;
    private List<AppendsBean> appends;

    public String getPush_user() {
        return push_user == null ? "" : push_user;
    }

    public void setPush_user(String push_user) {
        this.push_user = push_user;
    }

    public String getLocation_name() {
        return location_name == null ? "" : location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getNode_type() {
        return node_type == null ? "" : node_type;
    }

    public void setNode_type(String node_type) {
        this.node_type = node_type;
    }

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public int getLam_id() {
        return lam_id;
    }

    public void setLam_id(int lam_id) {
        this.lam_id = lam_id;
    }

    public String getAlarm_time() {
        return alarm_time == null ? "" : alarm_time;
    }

    public void setAlarm_time(String alarm_time) {
        this.alarm_time = alarm_time;
    }

    public String getNode_name() {
        return node_name == null ? "" : node_name;
    }

    public void setNode_name(String node_name) {
        this.node_name = node_name;
    }

    public String getAlarm_message() {
        return alarm_message == null ? "" : alarm_message;
    }

    public void setAlarm_message(String alarm_message) {
        this.alarm_message = alarm_message;
    }

    public String getDev_eui() {
        return dev_eui == null ? "" : dev_eui;
    }

    public void setDev_eui(String dev_eui) {
        this.dev_eui = dev_eui;
    }

    /**
     * When appends is null, each call returns a new empty ArrayList that is never stored, so items
     * added to it are lost; use setAppends to attach a list. A non-null list comes back as the
     * same instance, so changing it changes this bean.
     */
    public List<AppendsBean> getAppends() {
        return appends == null ? new ArrayList<>() : appends;
    }

    public void setAppends(List<AppendsBean> appends) {
        this.appends = appends;
    }

    /**
     * One entry of the appends list. Its lam_id is a separate field from the outer bean's lam_id,
     * and nothing here checks that the two match.
     */
    public static class AppendsBean {

        private String content;
        private int laa_id;
        private String create_user_name;
        private String create_time;
        private int lam_id;
        private int create_user;

        public int getLaa_id() {
            return laa_id;
        }

        public void setLaa_id(int laa_id) {
            this.laa_id = laa_id;
        }

        public String getCreate_user_name() {
            return create_user_name == null ? "" : create_user_name;
        }

        public void setCreate_user_name(String create_user_name) {
            this.create_user_name = create_user_name;
        }

        public String getCreate_time() {
            return create_time == null ? "" : create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getLam_id() {
            return lam_id;
        }

        public void setLam_id(int lam_id) {
            this.lam_id = lam_id;
        }

        public int getCreate_user() {
            return create_user;
        }

        public void setCreate_user(int create_user) {
            this.create_user = create_user;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
