/*
 * Holds one check-in entry with times, a name and the sf flag, and turns sf into a display label;
 * the string getters give an empty string for null.
 */
package com.solvera.bean.patrol.rollcall;

/**
 * RollCallInfo的信息
 */
public class RollCallInfo {
    /**巡更打卡时间*/
    private String atime;
    /**巡更是否打卡成功*/
    private int sf;
    /**巡更人姓名*/
    private String user_name;
    /**巡更时间*/
    private String adate;

    /**返回打卡状态字符串*/
    public String getCardSuccessfulString(){
        // Only sf equal to 1 gives the checked-in label; an unset sf of 0, or any other value,
        // gives the not-checked-in label.
        return cardSuccessful()?"已打卡":"未打卡";
    }

    /**是否打卡成功*/
    public boolean cardSuccessful(){
        return sf==1;
    }

    public String getAtime() {
        return atime == null ? "" : atime;
    }

    public void setAtime(String atime) {
        this.atime = atime;
    }

    public int getSf() {
        return sf;
    }

    public void setSf(int sf) {
        this.sf = sf;
    }

    public String getUser_name() {
        return user_name == null ? "" : user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAdate() {
        return adate == null ? "" : adate;
    }

    public void setAdate(String adate) {
        this.adate = adate;
    }
}
