/*
 * Holds one location node as plain fields (name, remark, picture, parent name and id, numeric
 * state and type) plus a list of Tree values. Its getters replace null with empty values, and
 * three methods turn codes into display text. getLocation_stateStr and getLocation_typeStr map the
 * numeric state and type codes to Chinese labels, and getPictureStr yields a placeholder label
 * only when no picture is set.
 */
package com.solvera.bean.address;

import java.util.ArrayList;
import java.util.List;

public class LocationBean {

    private String location_name;
    private String remark;
    private String picture;
    private String parent_location_name;
    private int location_state; //0启用，其他未启用
    private int location_type; // 楼栋1 单元2 楼层3 位置5 公共区域6 停车场7 商铺8
    private int parent_id; // 父节点
    private int location_id;


    /**
     * Not initialised here; read it through getPosition, which substitutes an empty list for null.
     */
    private List<Tree> position;

    public String getLocation_name() {
        return location_name == null ? "" : location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getLocation_state() {
        return location_state;
    }

    public String getLocation_stateStr() {
        return location_state == 0 ? "启用" : "未启用";
    }

    public void setLocation_state(int location_state) {
        this.location_state = location_state;
    }

    public int getLocation_id() {
        return location_id;
    }

    public void setLocation_id(int location_id) {
        this.location_id = location_id;
    }

    public int getLocation_type() {
        return location_type;
    }

    public String getLocation_typeStr() {
        String name = "";
        // Codes without a case, such as 0 or 4, leave name as the empty string; for example,
        // location_type 6 returns "公共区域".
        switch (location_type) {
            case 1:
                name = "楼栋";
                break;
            case 2:
                name = "单元";
                break;
            case 3:
                name = "楼层";
                break;
            case 5:
                name = "位置";
                break;
            case 6:
                name = "公共区域";
                break;
            case 7:
                name = "停车场";
                break;
            case 8:
                name = "商铺";
                break;
        }
        return name;
    }

    public void setLocation_type(int location_type) {
        this.location_type = location_type;
    }

    public List<Tree> getPosition() {
        // A null list yields a new empty ArrayList that is not stored, so items added to the
        // returned list are lost; call setPosition to attach a list.
        return position == null ? new ArrayList<>() : position;
    }

    public void setPosition(List<Tree> position) {
        this.position = position;
    }

    public String getPicture() {
        return picture == null ? "" : picture;
    }

    public String getPictureStr() {
        // Relies on getPicture turning null into an empty string, so both a null and an empty
        // picture give "未设置". A set picture gives an empty string, not the picture value itself.
        return getPicture().isEmpty() ? "未设置" : "";
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getParent_location_name() {
        return parent_location_name == null ? "" : parent_location_name;
    }

    public void setParent_location_name(String parent_location_name) {
        this.parent_location_name = parent_location_name;
    }
}
