/*
 * Holds one device event: an action text, a long timestamp, a content text, a state and a numeric
 * type, with helpers that classify the event by its content string. The helpers read
 * getDevContent, which turns null into an empty string, so on missing content they return false
 * instead of throwing.
 */
package com.solvera.bean.gateway;

import java.io.Serializable;

public class WaterImmersion implements Serializable{

    private String DevAction;
    private long DevTime;
    private String DevContent;
    private String state;
    private int Devtype;

    public boolean isDoor() {
        // The non-short-circuit | evaluates both equals calls. The result is true only for exactly
        // "off" or "on", and the test is case-sensitive, so "ON" gives false.
        return getDevContent().equals("off") | getDevContent().equals("on");
    }

    /**
     * Applies the same test as isDoor, so on its own it does not distinguish the two device kinds.
     */
    public boolean isWaterImmersion() {
        return getDevContent().equals("off") | getDevContent().equals("on");
    }

    public boolean isContact() {
        return getDevContent().equals("contact");
    }

    public boolean isLeave() {
        return getDevContent().equals("leave");
    }

    public String getDevAction() {
        if (DevAction == null) {
            return "";
        }
        return DevAction;
    }

    public void setDevAction(String DevAction) {
        this.DevAction = DevAction;
    }

    public long getDevTime() {
        return DevTime;
    }

    public void setDevTime(long DevTime) {
        this.DevTime = DevTime;
    }

    public String getDevContent() {
        if (DevContent == null) {
            return "";
        }
        return DevContent;
    }

    public void setDevContent(String DevContent) {
        this.DevContent = DevContent;
    }

    public int getDevtype() {
        return Devtype;
    }

    public void setDevtype(int Devtype) {
        this.Devtype = Devtype;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
