/*
 * Stores a position's id and name together with os_ids and os_names strings; the three string
 * getters return an empty string instead of null, and position_id is 0 until set.
 */
package com.solvera.bean.patrol.plan;

/**
 * 巡更计划关联模板字段实体类
 */

public class PatrolTemplateBean {
    private String os_ids;
    private String os_names;
    private String position_name;
    private int position_id;

    /**
     * Returned as one string exactly as stored; nothing here splits it or checks that it lines up
     * with os_names.
     */
    public String getOs_ids() {
        return os_ids == null ? "" : os_ids;
    }

    public void setOs_ids(String os_ids) {
        this.os_ids = os_ids;
    }

    public String getPosition_name() {
        return position_name == null ? "" : position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public String getOs_names() {
        return os_names == null ? "" : os_names;
    }

    public void setOs_names(String os_names) {
        this.os_names = os_names;
    }

    public int getPosition_id() {
        return position_id;
    }

    public void setPosition_id(int position_id) {
        this.position_id = position_id;
    }
}
