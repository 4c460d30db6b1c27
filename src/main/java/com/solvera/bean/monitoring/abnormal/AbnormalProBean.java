/*
 * One project together with its count of abnormal devices; a null project name reads as an empty
 * string.
 */
package com.solvera.bean.monitoring.abnormal;

/**
 * 项目的异常设备数
 */
public class AbnormalProBean {
    private int project_id;
    private String project_name;
    private int count_size;

    public int getProject_id() {
        return project_id;
    }

    public String getProject_name() {
        return project_name == null ? "" : project_name;
    }

    public int getCount_size() {
        return count_size;
    }
}
