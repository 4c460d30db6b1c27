/*
 * Carries a summary of record counts in FpBaseMesBean and a list of ChartData points in
 * fpRecordSizeTrend. getFpBaseMes returns null when no summary was set, while the list getter
 * falls back to an empty list.
 */
package com.solvera.bean.home.operation;

import java.util.ArrayList;
import java.util.List;

public class OperateFixed {

    private FpBaseMesBean fpBaseMes;
    private List<ChartData> fpRecordSizeTrend;

    public FpBaseMesBean getFpBaseMes() {
        return fpBaseMes;
    }

    public void setFpBaseMes(FpBaseMesBean fpBaseMes) {
        this.fpBaseMes = fpBaseMes;
    }

    /**
     * The empty fallback is a new list on each call and is not stored, so changes to it do not
     * persist.
     */
    public List<ChartData> getFpRecordSizeTrend() {
        return fpRecordSizeTrend == null ? new ArrayList<>() : fpRecordSizeTrend;
    }

    public void setFpRecordSizeTrend(List<ChartData> fpRecordSizeTrend) {
        this.fpRecordSizeTrend = fpRecordSizeTrend;
    }


    /**
     * Four integer counts from the summary object; any count that is never set stays 0.
     */
    public static class FpBaseMesBean {
        /**
         * notPerRecordSize : 0
         * abnormalPerRecordSize : 5
         * mustPerRecordSize : 50
         * sucessPerRecordSize : 60
         */

        private int notPerRecordSize;
        private int abnormalPerRecordSize;
        private int mustPerRecordSize;
        private int sucessPerRecordSize;

        public int getNotPerRecordSize() {
            return notPerRecordSize;
        }

        public void setNotPerRecordSize(int notPerRecordSize) {
            this.notPerRecordSize = notPerRecordSize;
        }

        public int getAbnormalPerRecordSize() {
            return abnormalPerRecordSize;
        }

        public void setAbnormalPerRecordSize(int abnormalPerRecordSize) {
            this.abnormalPerRecordSize = abnormalPerRecordSize;
        }

        public int getMustPerRecordSize() {
            return mustPerRecordSize;
        }

        public void setMustPerRecordSize(int mustPerRecordSize) {
            this.mustPerRecordSize = mustPerRecordSize;
        }

        public int getSucessPerRecordSize() {
            return sucessPerRecordSize;
        }

        public void setSucessPerRecordSize(int sucessPerRecordSize) {
            this.sucessPerRecordSize = sucessPerRecordSize;
        }
    }
}
