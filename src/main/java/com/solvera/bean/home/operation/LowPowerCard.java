/*
 * Holds low-power card records for one date: adate plus MesBean rows, each with card_name,
 * card_mac, card_pw and happen_time as strings. getMes(String) writes the given date into each
 * row. When there are no rows, it stores a single placeholder row that carries only that date, so
 * the list it returns is never empty.
 */
package com.solvera.bean.home.operation;

import java.util.ArrayList;
import java.util.List;

public class LowPowerCard {

    /**
     * adate : 2019-01-02
     * mes : [{"card_name":"张三分机","card_mac":"1","card_pw":"78","happen_time":"127866698654"},{"card_name":"张三分机","card_mac":"2","card_pw":"5","happen_time":"556"},{"card_name":"张三分机","card_mac":"3","card_pw":"2","happen_time":"25558"},{"card_name":"张三分机","card_mac":"4","card_pw":"4561","happen_time":"9856196349"},{"card_name":"张三分机","card_mac":"5","card_pw":"123","happen_time":"13456478965"},{"card_name":"张三分机","card_mac":"6","card_pw":"xx","happen_time":"16562302545"}]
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
     * Updates the stored rows in place. If mes is null, the first getMes() returns a throwaway
     * empty list and the loop does nothing; then the empty branch assigns a new list holding one
     * MesBean built from adate. An existing empty list is replaced the same way.
     */
    public List<MesBean> getMes(String adate) {
        for (MesBean bean : getMes()) {
            bean.setAdate(adate);
        }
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
         * card_name : 张三分机
         * card_mac : 1
         * card_pw : 78
         * happen_time : 127866698654
         */

        private String card_name;
        private String card_mac;
        private String card_pw;
        private String happen_time;
        private String adate;

        /**
         * This is the only constructor, so rows built here have only adate set, and the other
         * getters return empty strings.
         */
        public MesBean(String adate) {
            this.adate = adate;
        }

        public String getCard_name() {
            return card_name == null ? "" : card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public String getCard_mac() {
            return card_mac == null ? "" : card_mac;
        }

        public void setCard_mac(String card_mac) {
            this.card_mac = card_mac;
        }

        public String getCard_pw() {
            return card_pw == null ? "" : card_pw;
        }

        public void setCard_pw(String card_pw) {
            this.card_pw = card_pw;
        }

        public String getHappen_time() {
            return happen_time == null ? "" : happen_time;
        }

        public void setHappen_time(String happen_time) {
            this.happen_time = happen_time;
        }

        public String getAdate() {
            return adate == null ? "" : adate;
        }

        public void setAdate(String adate) {
            this.adate = adate;
        }
    }
}
