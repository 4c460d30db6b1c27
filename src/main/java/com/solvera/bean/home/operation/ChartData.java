/*
 * One chart series: a label plus dated values. getSimpleDate shortens each date for axis labels,
 * and getSizeRate scales ratio values into percentages.
 */
package com.solvera.bean.home.operation;

import com.solvera.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图表的一条曲线(柱)：名称和按日期的数值
 * {"lable":"完成数","data":[{"date":"2019-06-01","size":90}]}
 */
public class ChartData {
    private String lable;
    private List<DataBean> data;

    public String getLable() {
        return lable == null ? "" : lable;
    }

    public List<DataBean> getData() {
        // A null list yields a new empty list, so callers can loop without checking for null.
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataBean {
        private String date;
        private double size;

        public String getSimpleDate() {
            // Asks TimeUtil to convert date from the yyyy-MM-dd pattern to MM-dd.
            return TimeUtil.str2strFormat(date, "yyyy-MM-dd", "MM-dd");
        }

        public double getSize() {
            return size;
        }

        /**
         * size 是比率(0~1)时换成百分数
         */
        public float getSizeRate() {
            // Multiplies by 100 before narrowing to float, for example 0.85 becomes 85.0.
            return (float) (size * 100);
        }
    }
}
