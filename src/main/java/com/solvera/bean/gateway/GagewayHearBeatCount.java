/*
 * Carries a heartbeat count for one gateway, together with the project id and name it belongs to
 * and the gateway MAC text. String getters return an empty string in place of null, while the two
 * ints stay zero when never set.
 */
package com.solvera.bean.gateway;

public class GagewayHearBeatCount {

    private int countSize;
    private int project_id;
    private String project_name;
    private String gw_mac;

    public int getCountSize() {
        return countSize;
    }

    public void setCountSize(int countSize) {
        this.countSize = countSize;
    }

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public String getProject_name() {
        if (project_name == null) {
            return "";
        }
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getGw_mac() {
        if (gw_mac== null){
            return "";
        }
        return gw_mac;
    }

    public void setGw_mac(String gw_mac) {
        this.gw_mac = gw_mac;
    }
}
