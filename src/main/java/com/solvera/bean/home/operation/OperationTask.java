/*
 * Holds inspection-task statistics: a block of base counts and rates, a ranking list and four
 * chart series. The list getters return a fresh empty list when their field is null, so callers
 * can iterate without null checks, but additions to that list are not kept. InsBaseMesBean stores
 * its rates as the fractions received and its rate getters report them as rounded whole
 * percentages.
 */
package com.solvera.bean.home.operation;

import java.util.ArrayList;
import java.util.List;

public class OperationTask {

    /**
     * Unlike the list fields there is no fallback, so getInsBaseMes returns null when the block is
     * absent.
     */
    private InsBaseMesBean insBaseMes;
    private List<Ranking> userInsContinueRateRanking;
    private List<ChartData> insContinueRateTrend;
    private List<ChartData> insNotContinueTrend;
    private List<ChartData> insContinueSizeCompare;
    private List<ChartData> insOntimeSizeCompare;

    public InsBaseMesBean getInsBaseMes() {
        return insBaseMes;
    }

    public void setInsBaseMes(InsBaseMesBean insBaseMesBean) {
        insBaseMes = insBaseMesBean;
    }

    public List<Ranking> getUserInsContinueRateRanking() {
        return userInsContinueRateRanking == null ? new ArrayList<>() : userInsContinueRateRanking;
    }

    public void setUserInsContinueRateRanking(List<Ranking> userInsCOMtinueRateRankingBeans) {
        userInsContinueRateRanking = userInsCOMtinueRateRankingBeans;
    }

    public List<ChartData> getInsContinueRateTrend() {
        return insContinueRateTrend == null ? new ArrayList<>() : insContinueRateTrend;
    }

    public void setInsContinueRateTrend(List<ChartData> insCOMtinueRateTrendBeans) {
        insContinueRateTrend = insCOMtinueRateTrendBeans;
    }

    public List<ChartData> getInsNotContinueTrend() {
        return insNotContinueTrend == null ? new ArrayList<>() : insNotContinueTrend;
    }

    public void setInsNotContinueTrend(List<ChartData> insNotCOMtinueTrendBeans) {
        insNotContinueTrend = insNotCOMtinueTrendBeans;
    }

    public List<ChartData> getInsContinueSizeCompare() {
        return insContinueSizeCompare == null ? new ArrayList<>() : insContinueSizeCompare;
    }

    public void setInsContinueSizeCompare(List<ChartData> insCOMtinueSizeCompareBeans) {
        insContinueSizeCompare = insCOMtinueSizeCompareBeans;
    }

    public List<ChartData> getInsOntimeSizeCompare() {
        return insOntimeSizeCompare == null ? new ArrayList<>() : insOntimeSizeCompare;
    }

    public void setInsOntimeSizeCompare(List<ChartData> insOntimeSizeCompareBeans) {
        insOntimeSizeCompare = insOntimeSizeCompareBeans;
    }

    /**
     * Sizes pass through unchanged; each double rate is kept as received and only converted when
     * read.
     */
    public static class InsBaseMesBean {
        /**
         * insDutySize : 3
         * insContinueSize : 4
         * insContinueRate : 0.4615384615384615
         * insNotContinueRate : 0.5384615384615384
         * insNotContinueSize : 5
         * insAbnormalSize : 1
         * intContinueOuttimeRate : 0.848
         * insContinueOntimeRate : 0.152
         */

        private int insDutySize;
        private int insContinueSize;
        private double insContinueRate;
        private double insNotContinueRate;
        private int insNotContinueSize;
        private int insAbnormalSize;
        private double intContinueOuttimeRate;
        private double insContinueOntimeRate;

        public int getInsDutySize() {
            return insDutySize;
        }

        public void setInsDutySize(int insDutySize) {
            this.insDutySize = insDutySize;
        }

        public int getInsContinueSize() {
            return insContinueSize;
        }

        public void setInsContinueSize(int insContinueSize) {
            this.insContinueSize = insContinueSize;
        }

        /**
         * Scales the fraction to a percent and rounds half up: 0.4615384615384615 gives 46.15 and
         * so 46. The getter returns long while the setter takes double, so reading the value and
         * setting it back stores the percent, not the fraction.
         */
        public long getInsContinueRate() {
            if (insContinueRate == 0) {
                return 0;
            }
            return Math.round(insContinueRate * 100);
        }

        public void setInsContinueRate(double insContinueRate) {
            this.insContinueRate = insContinueRate;
        }

        /**
         * The sample 0.5384615384615384 gives 53.85 and so 54; each rate is rounded on its own, so
         * paired percentages need not sum to exactly 100.
         */
        public long getInsNotContinueRate() {
            if (insNotContinueRate == 0) {
                return 0;
            }
            return Math.round(insNotContinueRate * 100);
        }

        public void setInsNotContinueRate(double insNotContinueRate) {
            this.insNotContinueRate = insNotContinueRate;
        }

        public int getInsNotContinueSize() {
            return insNotContinueSize;
        }

        public void setInsNotContinueSize(int insNotContinueSize) {
            this.insNotContinueSize = insNotContinueSize;
        }

        public int getInsAbnormalSize() {
            return insAbnormalSize;
        }

        public void setInsAbnormalSize(int insAbnormalSize) {
            this.insAbnormalSize = insAbnormalSize;
        }

        /**
         * The sample 0.848 gives 84.8 and so 85; the zero check returns the same 0 that rounding
         * would give.
         */
        public long getIntContinueOuttimeRate() {
            if (intContinueOuttimeRate == 0) {
                return 0;
            }
            return Math.round(intContinueOuttimeRate * 100);
        }

        public void setIntContinueOuttimeRate(double intContinueOuttimeRate) {
            this.intContinueOuttimeRate = intContinueOuttimeRate;
        }

        /**
         * The sample 0.152 gives 15.2 and so 15.
         */
        public long getInsContinueOntimeRate() {
            if (insContinueOntimeRate == 0) {
                return 0;
            }
            return Math.round(insContinueOntimeRate * 100);
        }

        public void setInsContinueOntimeRate(double insContinueOntimeRate) {
            this.insContinueOntimeRate = insContinueOntimeRate;
        }
    }

}
