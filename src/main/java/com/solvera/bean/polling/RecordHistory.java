/*
 * One card-read record holding a position name and two long timestamps, the check time and the
 * upload time.
 */
package com.solvera.bean.polling;

/**
 * 读卡记录
 */
public class RecordHistory {
    private String position_name;
    private long check_time;
    private long upload_time;

    public String getPosition_name() {
        return position_name == null ? "" : position_name;
    }

    public long getCheck_time() {
        return check_time;
    }

    public long getUpload_time() {
        return upload_time;
    }
}
