/*
 * Holds waiting-time statistics: an overall countTime and a list of ResBean periods. Each period
 * has start and end time strings, a wait length in minutes, and a position id and name. The string
 * getters turn null into an empty string, and getRes returns an empty list when none was set.
 */
package com.solvera.bean.clean.working;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：工作时间的等待状态统计
 *
 */
public class WorkingTimesWaitMesBean {

    private int countTime;
    private List<ResBean> res;

    public int getCountTime() {
        return countTime;
    }

    public void setCountTime(int countTime) {
        this.countTime = countTime;
    }

    public List<ResBean> getRes() {
        // The fallback list is new on each call and is not stored, so adding to it does not change
        // this bean.
        return res == null ? new ArrayList<>() : res;
    }

    public void setRes(List<ResBean> res) {
        this.res = res;
    }

    public static class ResBean {

        private String start_time;
        private String end_time;
        private int wait_long;
        private int position_id;
        private String position_name;

        /**
         * A wait_long of 90 yields "1小时30分钟", while 59 yields "59分钟".
         */
        public String getTimeString() {
            if (wait_long < 60) {
                return wait_long + "分钟";
            }

            return wait_long / 60 + "小时" + wait_long % 60 + "分钟";
        }

        public String getStart_time() {
            return start_time == null ? "" : start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getPosition_name() {
            return position_name == null ? "" : position_name;
        }

        public void setPosition_name(String position_name) {
            this.position_name = position_name;
        }

        public String getEnd_time() {
            return end_time == null ? "" : end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getWait_long() {
            return wait_long;
        }

        public void setWait_long(int wait_long) {
            this.wait_long = wait_long;
        }

        public int getPosition_id() {
            return position_id;
        }

        public void setPosition_id(int position_id) {
            this.position_id = position_id;
        }
    }
}
