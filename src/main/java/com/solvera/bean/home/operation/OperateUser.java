/*
 * Holds one date's list of user entries, read from JSON by Gson, with the date accepted under
 * either "adate" or "date". String getters turn null into "" and the list getter turns null into a
 * fresh empty list. getMes(String) writes the given date onto every entry and, when there are
 * none, stores a single placeholder entry built from that date. Callers of that method therefore
 * get back at least one entry.
 */
package com.solvera.bean.home.operation;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OperateUser {

    /**
     * Gson fills this field from whichever of the two keys it finds; if both appear, the value
     * read last is kept.
     */
    @SerializedName(value = "adate", alternate = "date")
    private String adate;
    private List<MesBean> mes;

    public String getAdate() {
        return adate == null ? "" : adate;
    }

    public void setAdate(String adate) {
        this.adate = adate;
    }

    public List<MesBean> getMes() {
        // The empty list given for a null field is not stored, so adding to it leaves this object
        // unchanged.
        return mes == null ? new ArrayList<>() : mes;
    }

    /**
     * Each existing entry has its own adate overwritten in place, and the stored list itself is
     * returned, not a copy.
     */
    public List<MesBean> getMes(String adate) {
        for (MesBean data : getMes()) {
            data.setAdate(adate);
        }
        // Runs after the loop, so a null or empty list is replaced by a new list holding one entry
        // made with the date-only constructor.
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
     * One user entry whose only constructor takes a date; ints missing from the data read as 0 and
     * strings as "" through the getters.
     */
    public static class MesBean {

        private String adate;
        private int user_id;
        private String user_name;
        private int ogz_id;
        private String user_phone;
        private String ogz_name;

        /**
         * 添加无数据标记用
         */
        public MesBean(String adate) {
            this.adate = adate;
        }

        public String getAdate() {
            return adate == null ? "" : adate;
        }

        public void setAdate(String adate) {
            this.adate = adate;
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

        public int getOgz_id() {
            return ogz_id;
        }

        public void setOgz_id(int ogz_id) {
            this.ogz_id = ogz_id;
        }

        public String getUser_phone() {
            return user_phone == null ? "" : user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getOgz_name() {
            return ogz_name == null ? "" : ogz_name;
        }

        public void setOgz_name(String ogz_name) {
            this.ogz_name = ogz_name;
        }
    }
}
