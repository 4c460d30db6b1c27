/*
 * Holds a date and a list of low-power position entries mapped from JSON through Gson; the date is
 * read from key "adate" or "date". Getters return an empty string or list in place of null.
 * getMes(String) copies the date onto every entry and, when there are none, stores a single
 * placeholder entry carrying only that date.
 */
package com.solvera.bean.home.operation;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LowPowerPosition {

    /**
     * adate : 2019-01-02
     * mes : [{"position_id":127866698654,"position_name":"节点名称1","position_mac":"11111111","node_btpw":"78","happen_time":"127866698654"},{"position_id":133,"position_name":"节点名称133","position_mac":"11654651","node_btpw":"10","happen_time":"13016654654"},{"position_id":6644867,"position_name":"节点名称5","position_mac":"7758366","node_btpw":"xxx","happen_time":"1345622654"}]
     */

    @SerializedName(value = "adate", alternate = "date")
    private String adate;
    /**
     * Stays null when the JSON has no "mes" key; getMes() and getMes(String) handle that case.
     */
    private List<MesBean> mes;

    public String getAdate() {
        return adate == null ? "" : adate;
    }

    public void setAdate(String adate) {
        this.adate = adate;
    }

    public List<MesBean> getMes() {
        // The fresh list is not stored, so adding to it leaves mes unchanged.
        return mes == null ? new ArrayList<>() : mes;
    }

    /**
     * Stamps adate onto each entry and then returns the stored list. For example, if mes is null,
     * the loop runs zero times, mes becomes a one-element list holding new MesBean(adate), and
     * that list is returned.
     */
    public List<MesBean> getMes(String adate){
        for (MesBean bean:getMes()){
            bean.setAdate(adate);
        }
        if (getMes().isEmpty()){
            mes=new ArrayList<>();
            mes.add(new MesBean(adate));
        }
        // Non-null here, because the empty case above assigns mes.
        return mes;
    }

    public void setMes(List<MesBean> mes) {
        this.mes = mes;
    }

    public static class MesBean {
        /**
         * position_id : 127866698654
         * position_name : 节点名称1
         * position_mac : 11111111
         * node_btpw : 78
         * happen_time : 127866698654
         */

        private long position_id;
        private String position_name;
        private String position_mac;
        private String node_btpw;
        private String happen_time;
        /**
         * Not in the sample JSON; it is filled by the constructor or by the outer getMes(String).
         */
        private String adate;

        /**
         * Leaves position_id at 0 and the other strings null; their getters turn null into "".
         */
        public MesBean(String adate) {
            this.adate = adate;
        }

        public long getPosition_id() {
            return position_id;
        }

        public void setPosition_id(long position_id) {
            this.position_id = position_id;
        }

        public String getPosition_name() {
            return position_name == null ? "" : position_name;
        }

        public void setPosition_name(String position_name) {
            this.position_name = position_name;
        }

        public String getPosition_mac() {
            return position_mac == null ? "" : position_mac;
        }

        public void setPosition_mac(String position_mac) {
            this.position_mac = position_mac;
        }

        public String getNode_btpw() {
            return node_btpw == null ? "" : node_btpw;
        }

        public void setNode_btpw(String node_btpw) {
            this.node_btpw = node_btpw;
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
