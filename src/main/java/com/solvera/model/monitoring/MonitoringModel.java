/*
 * Keeps one lazily created shared instance that holds a session token, which setToken stores,
 * getToken renders as a query-string pair and clearToken resets, plus a helper that puts an http
 * prefix on URLs.
 */
package com.solvera.model.monitoring;

import com.solvera.itf.IResult;
import com.solvera.utils.StringUtils;

public class MonitoringModel {

    static String Tag = "LoginModel";
    private static MonitoringModel model;

    public String token = "";
    /* 获取实例 */
    public static MonitoringModel getInstash() {
        if (model == null) model = new MonitoringModel();
        return model;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The prefix is always added, so after clearToken this returns "token=" with an empty value.
     */
    public String getToken() {
        return "token=" + token;
    }

    public void clearToken() {
        this.token = "";
    }


    public void setchannelsconfig(String Cdn, int Channel, int Enable, String IP, String Name, String Onvif, String Password, String Port, String Protocol, String Rtsp, String UserName, int OnDemand, String Audio, String Reserve2, IResult iResult) {

    }

    public String ParseURL(String string) {
        if (StringUtils.isEmptys(string))
            return "";
        if (string.contains("http://"))
            return string;
        else
            return "http://" + string;
    }
}
