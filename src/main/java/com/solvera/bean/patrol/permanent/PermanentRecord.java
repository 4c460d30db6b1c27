/*
 * Carries one user's record strings (times, failed_record, abnormal_record) together with user_id
 * and user_name, and getrecordResult picks which text to show from a type code. Every string
 * getter maps null to an empty string.
 */
package com.solvera.bean.patrol.permanent;

public class PermanentRecord {

    private String times;
    private String failed_record;
    private String abnormal_record;
    private int user_id;
    private String user_name;
    public String getTimes() {
        return times == null ? "" : times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getFailed_record() {
        return failed_record == null ? "" : failed_record;
    }

    public void setFailed_record(String failed_record) {
        this.failed_record = failed_record;
    }

    public String getAbnormal_record() {
        return abnormal_record == null ? "" : abnormal_record;
    }

    public void setAbnormal_record(String abnormal_record) {
        this.abnormal_record = abnormal_record;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name == null ? "" : user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * 根据类型，返回指定的结果字段
     *
     * @param recordType 类型 (0 用户姓名, 1 未打卡, 2 异常记录)
     * @return 指定的结果字段
     */
    public String getrecordResult(int recordType) {
        // Type 1 returns a fixed label and reads no field, so failed_record and times never feed
        // this result; any other code, for example 3 or -1, falls through to an empty string.
        if (recordType==0) {
            return getUser_name();
        } else if (recordType==1) {
            return "未打卡";
        } else if(recordType==2){
            return getAbnormal_record();
        }else {
            return  "";
        }
    }
}
