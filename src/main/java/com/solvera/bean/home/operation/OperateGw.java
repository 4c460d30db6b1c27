/*
 * Holds gw records for one date: adate plus MesBean rows with gw_name, gw_mac and happen_time
 * strings. getMes(String) writes the given date into every row and, when no rows exist, stores a
 * list with one placeholder row carrying only that date, so its result is never empty.
 */
package com.solvera.bean.home.operation;

import java.util.ArrayList;
import java.util.List;

public class OperateGw {

    /**
     * adate : 2019-01-02
     */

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
     * If mes is null, the loop runs over a discarded empty list; the empty branch then replaces
     * the field, so the placeholder persists for later calls.
     */
    public List<MesBean> getMes(String adate){
        for (MesBean bean:getMes()){
            bean.setAdate(adate);
        }
        if (getMes().isEmpty()){
            mes=new ArrayList<>();
            mes.add(new MesBean(adate));
        }
        return mes;
    }

    public void setMes(List<MesBean> mes) {
        this.mes = mes;
    }

    public static class MesBean {
        /**
         * gw_mac : 4C348BB070D401
         * happen_time : 2019-01-02 12:40
         */

        private String gw_name;
        private String gw_mac;
        private String happen_time;
        private String adate;

        /**
         * Placeholder rows get only adate; their other getters return empty strings.
         */
        public MesBean(String adate) {
            this.adate = adate;
        }

        public String getHappen_time() {
            return happen_time == null ? "" : happen_time;
        }

        public void setHappen_time(String happen_time) {
            this.happen_time = happen_time;
        }

        public String getGw_name() {
            return gw_name == null ? "" : gw_name;
        }

        public void setGw_name(String gw_name) {
            this.gw_name = gw_name;
        }

        public String getGw_mac() {
            return gw_mac == null ? "" : gw_mac;
        }

        public void setGw_mac(String gw_mac) {
            this.gw_mac = gw_mac;
        }

        public String getAdate() {
            return adate == null ? "" : adate;
        }

        public void setAdate(String adate) {
            this.adate = adate;
        }
    }
}
