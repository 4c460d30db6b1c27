/*
 * Plain holder for one duty record: start and end time, position name and duty date, all strings.
 * Each getter returns an empty string instead of null, so callers can format or display values
 * without null checks. The setters store whatever they are given, null included.
 */
package com.solvera.bean.clean.task;

public class UserDutyInfo {

    /**
     * start_time : 20:14:18
     * end_time : 20:17:48
     * position_name : 西门门岗
     * duty_date :
     */

    private String start_time;
    private String end_time;
    private String position_name;
    private String duty_date;

    public String getStart_time() {
        return start_time == null ? "" : start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time == null ? "" : end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getPosition_name() {
        return position_name == null ? "" : position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public String getDuty_date() {
        return duty_date == null ? "" : duty_date;
    }

    public void setDuty_date(String duty_date) {
        this.duty_date = duty_date;
    }
}
