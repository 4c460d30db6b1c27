/*
 * One user's trend totals as floats, plus a shortened form of the name for display where space is
 * tight.
 */
package com.solvera.bean.manhour;

public class UserTrendBean {

    private String user_name;
    private int user_id;
    private float pro_time_sum;
    private float time_sum;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name == null ? "" : user_name;
    }

    /**
     * Names longer than four chars are cut to their first four and get "..." added, so a six-char
     * name becomes seven chars while a four-char name is returned as is. Lengths are counted in
     * Java UTF-16 chars, and a null name is treated as "".
     */
    public String getUser_nameSubString() {
        return getUser_name().length() > 4 ? getUser_name().substring(0, 4) + "..." : getUser_name();
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public float getTime_sum() {
        return time_sum;
    }

    public void setTime_sum(float time_sum) {
        this.time_sum = time_sum;
    }

    public float getPro_time_sum() {
        return pro_time_sum;
    }

    public void setPro_time_sum(float pro_time_sum) {
        this.pro_time_sum = pro_time_sum;
    }
}
