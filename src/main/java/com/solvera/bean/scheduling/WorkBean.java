/*
 * Editable time slot in a schedule together with the user assigned to it. Only user_name is
 * null-safe; start_time and end_time are returned as stored and may be null.
 */
package com.solvera.bean.scheduling;

/**
 * 计划中一个时间段及其执行人
 */
public class WorkBean {
    private int user_id;
    private String user_name;
    private String start_time;
    private String end_time;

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

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
