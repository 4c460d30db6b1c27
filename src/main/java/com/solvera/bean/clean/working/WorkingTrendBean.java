/*
 * One point of a time trend: a date string and two float sums, with getSimpleDate shortening the
 * date for labels.
 */
package com.solvera.bean.clean.working;

import com.solvera.utils.TimeUtil;

/**
 * Description：工作的时间趋势的表述类
 *
 */
public class WorkingTrendBean {

    private String date;
    private float time_sum;
    private float pro_time_sum;

    /**
     * Passes the stored date, or an empty string if none, to TimeUtil.str2strFormat with input
     * pattern yyyy-MM-dd and output pattern MM-dd, so only month and day are kept.
     */
    public String getSimpleDate() {
        return TimeUtil.str2strFormat(getDate(), "yyyy-MM-dd", "MM-dd");
    }

    public String getDate() {
        return date == null ? "" : date;
    }

    public void setDate(String date) {
        this.date = date;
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
