/*
 * Holds one date's duty record entries, each a position with its times text. Null strings read
 * back as "" and a null list as a fresh empty list that is not stored. getMes(String) writes the
 * given date onto every entry. If there are none, it stores and returns a single entry made from
 * that date alone, whose other getters give "" and 0.
 */
package com.solvera.bean.home.operation;

import java.util.ArrayList;
import java.util.List;

/**
 * 值班记录详情列表
 */

public class PermanentRecordDetail {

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

    public List<MesBean> getMes(String adate) {
        for (MesBean data : getMes()) {
            data.setAdate(adate);
        }
        // This placeholder carries no empty flag, so it stands apart from real entries only by its
        // blank position_name and times and its zero position_id.
        if (getMes().isEmpty()) {
            mes = new ArrayList<>();
            mes.add(new MesBean(adate));
        }
        return mes;
    }

    public void setMes(List<MesBean> mes) {
        this.mes = mes;
    }

    public static class MesBean {

        /**
         * Kept as the text received; no parsing or formatting is applied to it.
         */
        private String times;
        private String position_name;
        private String adate;
        private int position_id;

        /**
         * 添加无数据标记用
         */
        public MesBean(String adate) {
            this.adate = adate;
        }

        public String getTimes() {
            return times == null ? "" : times;
        }

        public void setTimes(String times) {
            this.times = times;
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

        public String getAdate() {
            return adate == null ? "" : adate;
        }

        public void setAdate(String adate) {
            this.adate = adate;
        }
    }
}
