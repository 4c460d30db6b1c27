/*
 * Turns gateway event keywords into display text through a lazily created shared instance.
 */
package com.solvera.model.gateway;

public class GatewayModel {
    private static GatewayModel model;

    public static GatewayModel getInstash() {
        if (model == null) {
            model = new GatewayModel();
        }
        return model;
    }

    /**
     * Null or empty input gives ""; "water", "contact" and "leave" map to fixed labels; any other
     * value is returned unchanged, so "smoke" gives "smoke".
     */
    public String getWaterImmersion(String con) {
        String cons = "";
        if (con == null || con.isEmpty()) {
            return cons;
        } else {
            if ("water".equals(con)) {
                cons = "发现水浸";
            } else if ("contact".equals(con)) {
                cons = "发现设备";
            } else if ("leave".equals(con)) {
                cons = "设备离线";
            } else {
                cons = con;
            }
        }
        return cons;
    }
}
