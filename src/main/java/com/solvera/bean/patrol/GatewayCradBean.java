/*
 * Holds a mac and a gateway_mac string with a list of UpdateBean entries, each pairing a check_in
 * time with a tab_id; every string getter turns null into an empty string.
 */
package com.solvera.bean.patrol;

import java.util.ArrayList;
import java.util.List;

/**
 *   巡更触发反馈
 */

public class GatewayCradBean {

    private String mac;
    private String gateway_mac;
    private List<UpdateBean> update;//校验数据

    public String getMac() {
        return null == mac ? "" : mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getGateway_mac() {
        return null == gateway_mac ? "" : gateway_mac;
    }

    public void setGateway_mac(String gateway_mac) {
        this.gateway_mac = gateway_mac;
    }

    /**
     * Unlike the string getters, a missing list is created and stored, so entries added to the
     * returned list stay in the bean.
     */
    public List<UpdateBean> getUpdate() {
        if (null == update) {
            update = new ArrayList<>();
        }
        return update;
    }

    public void setUpdate(List<UpdateBean> update) {
        this.update = update;
    }

    public static class UpdateBean {
        private String check_in;//校验时间
        private String tab_id;

        /**
         * The only constructor, so each entry needs both values up front; either may be null, and
         * the getters then return an empty string.
         */
        public UpdateBean(String check_in, String tab_id) {
            this.check_in = check_in;
            this.tab_id = tab_id;
        }

        public String getCheck_in() {
            return null == check_in ? "" : check_in;
        }

        public void setCheck_in(String check_in) {
            this.check_in = check_in;
        }

        public String getTab_id() {
            return null == tab_id ? "" : tab_id;
        }

        public void setTab_id(String tab_id) {
            this.tab_id = tab_id;
        }
    }

}
