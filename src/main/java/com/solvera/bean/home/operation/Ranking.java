/*
 * One row of a staff ranking, holding a name and a numeric value; a null name reads as an empty
 * string.
 */
package com.solvera.bean.home.operation;

/**
 * 人员排名：姓名和数值(完成率或天数)
 */
public class Ranking {
    private String user_name;
    private double size;

    public String getUser_name() {
        return user_name == null ? "" : user_name;
    }

    public double getSize() {
        return size;
    }
}
