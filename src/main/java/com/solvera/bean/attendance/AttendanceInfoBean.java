/*
 * Carries one user's attendance for a date, with company and project ids, and a list of records.
 * Each record holds in and out times, place names and att_long. Every string getter turns null
 * into "", so callers never see null text.
 */
package com.solvera.bean.attendance;

import java.util.ArrayList;
import java.util.List;

public class AttendanceInfoBean {

    private String at_date;
    /**
     * Ids are held as strings here, unlike the int ids in the other attendance classes, so
     * comparing them with those needs a conversion.
     */
    private String user_id;
    private String company_id;
    private String project_id;
    private List<DatesBean> dates;

    public String getAt_date() {
        return at_date == null ? "" : at_date;
    }

    public void setAt_date(String at_date) {
        this.at_date = at_date;
    }

    public String getUser_id() {
        return user_id == null ? "" : user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCompany_id() {
        return company_id == null ? "" : company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getProject_id() {
        return project_id == null ? "" : project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public List<DatesBean> getDates() {
        // A null list yields a new empty list on each call, so items added to the result are not
        // kept on this object.
        return dates == null ? new ArrayList<>() : dates;
    }

    public void setDates(List<DatesBean> dates) {
        this.dates = dates;
    }

    public static class DatesBean {

        /**
         * Times are plain strings here and pass through unparsed; an unset value reads back as "".
         */
        private String out_time;
        private String in_time;
        private String in_position_name;
        private String out_position_name;
        /**
         * An int that is never checked or converted; an unset value reads as 0.
         */
        private int att_long;


        public String getOut_time() {
            return out_time == null ? "" : out_time;
        }

        public void setOut_time(String out_time) {
            this.out_time = out_time;
        }

        public String getIn_time() {
            return in_time == null ? "" : in_time;
        }

        public void setIn_time(String in_time) {
            this.in_time = in_time;
        }

        public String getIn_position_name() {
            return in_position_name == null ? "" : in_position_name;
        }

        public void setIn_position_name(String in_position_name) {
            this.in_position_name = in_position_name;
        }

        public String getOut_position_name() {
            return out_position_name == null ? "" : out_position_name;
        }

        public void setOut_position_name(String out_position_name) {
            this.out_position_name = out_position_name;
        }

        public int getAtt_long() {
            return att_long;
        }

        public void setAtt_long(int att_long) {
            this.att_long = att_long;
        }

    }
}
