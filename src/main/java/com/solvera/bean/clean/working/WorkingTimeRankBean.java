/*
 * Describes one ranking entry: a user id, a name and a summed minute count, which getTimeString
 * formats as hours and minutes for display.
 */
package com.solvera.bean.clean.working;

/**
 * Description：工作时间的排行榜详情
 *
 */
public class WorkingTimeRankBean {

    private int user_id;
    private String user_name;
    private int time_sum;

    /**
     * A time_sum of 125 yields "2小时5分钟"; under 60 only minutes are shown.
     */
    public String getTimeString() {
        if (time_sum < 60) {
            return time_sum + "分钟";
        }

        return time_sum / 60 + "小时" + time_sum % 60 + "分钟";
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

    public int getTime_sum() {
        return time_sum;
    }

    public void setTime_sum(int time_sum) {
        this.time_sum = time_sum;
    }
}
