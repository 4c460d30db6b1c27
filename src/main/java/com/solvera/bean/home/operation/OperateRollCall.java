/*
 * Carries roll-call statistics: an RcBaseMesBean of user counts, a ranking list and two ChartData
 * series. The list getters fall back to new empty lists, while getRcBaseMes can return null.
 * getRecordRate in the nested bean is the only computed value, a whole-number percentage of
 * successful users out of all roll-called users.
 */
package com.solvera.bean.home.operation;

import java.util.ArrayList;
import java.util.List;

public class OperateRollCall {
    /**
     * rcBaseMes : {"rollcallUserSize":100,"rollcallFailedUserSize":5,"rollcallSucessUserSize":90}
     * userRcSucessDatesRanking : [{"name":"张三","count":10},{"name":"李四","count":10},{"name":"王五","count":10},{"name":"赵六","count":10},{"name":"周七","count":10},{"name":"吴八","count":10}]
     * rcUserSizeTrend : [{"name":"05-31","count":90},{"name":"06-01","count":90},{"name":"06-02","count":90},{"name":"06-03","count":90},{"name":"06-04","count":90},{"name":"06-05","count":91}]
     * userRcRateTrend : [{"name":"05-31","count":90},{"name":"06-01","count":80},{"name":"06-02","count":90},{"name":"06-03","count":70},{"name":"06-04","count":90},{"name":"06-05","count":10}]
     */

    private RcBaseMesBean rcBaseMes;
    private List<Ranking> userRcSucessDatesRanking;
    private List<ChartData> rcUserSizeTrend;
    private List<ChartData> userRcRateTrend;

    public RcBaseMesBean getRcBaseMes() {
        return rcBaseMes;
    }

    public void setRcBaseMes(RcBaseMesBean rcBaseMes) {
        this.rcBaseMes = rcBaseMes;
    }

    public List<Ranking> getUserRcSucessDatesRanking() {
        return userRcSucessDatesRanking == null ? new ArrayList<>() : userRcSucessDatesRanking;
    }

    public void setUserRcSucessDatesRanking(List<Ranking> userRcSucessDatesRanking) {
        this.userRcSucessDatesRanking = userRcSucessDatesRanking;
    }

    public List<ChartData> getRcUserSizeTrend() {
        return rcUserSizeTrend == null ? new ArrayList<>() : rcUserSizeTrend;
    }

    public void setRcUserSizeTrend(List<ChartData> rcUserSizeTrend) {
        this.rcUserSizeTrend = rcUserSizeTrend;
    }

    public List<ChartData> getUserRcRateTrend() {
        return userRcRateTrend == null ? new ArrayList<>() : userRcRateTrend;
    }

    public void setUserRcRateTrend(List<ChartData> userRcRateTrend) {
        this.userRcRateTrend = userRcRateTrend;
    }


    public static class RcBaseMesBean {
        /**
         * rollcallUserSize : 100
         * rollcallFailedUserSize : 5
         * rollcallSucessUserSize : 90
         */

        private int rollcallUserSize;
        /**
         * Stored alongside the success count but not used by getRecordRate.
         */
        private int rollcallFailedUserSize;
        private int rollcallSucessUserSize;

        /**
         * Returns 0 when rollcallUserSize is 0, so there is no division by zero. Multiplying by
         * 100.0 makes the division floating point before Math.round: 2 successes of 3 gives 66.67,
         * which rounds to 67, where integer arithmetic would give 66; 90 of 100 gives 90. Only the
         * success count is used, not the failed count.
         */
        public long getRecordRate(){
            long rate=0;
            if (getRollcallUserSize()==0) return rate;
            else
            rate=Math.round(getRollcallSucessUserSize()*100.0/getRollcallUserSize());
            return rate;
        }

        public int getRollcallUserSize() {
            return rollcallUserSize;
        }

        public void setRollcallUserSize(int rollcallUserSize) {
            this.rollcallUserSize = rollcallUserSize;
        }

        public int getRollcallFailedUserSize() {
            return rollcallFailedUserSize;
        }

        public void setRollcallFailedUserSize(int rollcallFailedUserSize) {
            this.rollcallFailedUserSize = rollcallFailedUserSize;
        }

        public int getRollcallSucessUserSize() {
            return rollcallSucessUserSize;
        }

        public void setRollcallSucessUserSize(int rollcallSucessUserSize) {
            this.rollcallSucessUserSize = rollcallSucessUserSize;
        }
    }
}
