/*
 * Holds one device status record as four fields: a numeric content type, device type and push
 * state, plus a text content, each with a plain getter and setter. It is Serializable, so an
 * instance can be passed whole through Java serialization.
 */
package com.solvera.bean.gateway;

import java.io.Serializable;

public class DevState implements Serializable{
    private int ContentType;

    public int getContentType() {
        return ContentType;
    }

    public DevState() {
    }

    /**
     * Argument order is contentType, devContent, devType, pushState, which is not the field
     * declaration order, so callers passing the three ints by position must follow this order.
     */
    public DevState(int contentType, String devContent, int devType, int pushState) {
        ContentType = contentType;
        DevType = devType;
        DevContent = devContent;
        PushState = pushState;
    }

    public void setContentType(int contentType) {
        ContentType = contentType;
    }

    private int DevType;
    private String DevContent;
    private int PushState;

    public int getDevType() {
        return DevType;
    }

    public void setDevType(int DevType) {
        this.DevType = DevType;
    }

    public String getDevContent() {
        return DevContent;
    }

    public void setDevContent(String DevContent) {
        this.DevContent = DevContent;
    }

    public int getPushState() {
        return PushState;
    }

    public void setPushState(int PushState) {
        this.PushState = PushState;
    }
}
