/*
 * Carries quality statistics: a QltBaseMesBean holding four counts, a record size and a rate, plus
 * four ChartData lists. Each list getter returns a new empty list when its field is null, so code
 * can iterate over it without checks. getQltBaseMes has no such fallback and returns null when no
 * summary was set, so callers must check it before reading counts. No value here is computed;
 * every getter returns what was set.
 */
package com.solvera.bean.home.operation;

import java.util.ArrayList;
import java.util.List;

public class OperateQuality {

    /**
     * qltBaseMes : {"alreadyRecordUserSize":5,"notRecordUserSize":5,"alreadyInsPoSize":3,"notInsPoSize":2}
     * recordUserSizeQuality : [{"name":"良好","count":4},{"name":"一般","count":3},{"name":"极差","count":3}]
     * recordUploadSizeQuality : [{"name":"良好","count":4},{"name":"一般","count":3},{"name":"极差","count":3}]
     * locationInsSizeCompare : [{"name":"良好","count":4},{"name":"一般","count":3},{"name":"极差","count":3}]
     * locationInsCoverRateTrend : [{"name":"良好","count":4},{"name":"一般","count":3},{"name":"极差","count":3}]
     */

    private QltBaseMesBean qltBaseMes;
    private List<ChartData> recordUserSizeQuality;
    private List<ChartData> recordUploadSizeQuality;
    private List<ChartData> locationInsSizeCompare;
    private List<ChartData> locationInsCoverRateTrend;

    /**
     * Unlike the list getters, this has no fallback and can return null.
     */
    public QltBaseMesBean getQltBaseMes() {
        return qltBaseMes;
    }

    public void setQltBaseMes(QltBaseMesBean qltBaseMes) {
        this.qltBaseMes = qltBaseMes;
    }

    /**
     * This and the other three list getters return a new empty list on null that is not kept, so
     * adding to the returned list does not change the bean.
     */
    public List<ChartData> getRecordUserSizeQuality() {
        return recordUserSizeQuality == null ? new ArrayList<>() : recordUserSizeQuality;
    }

    public void setRecordUserSizeQuality(List<ChartData> recordUserSizeQuality) {
        this.recordUserSizeQuality = recordUserSizeQuality;
    }

    public List<ChartData> getRecordUploadSizeQuality() {
        return recordUploadSizeQuality == null ? new ArrayList<>() : recordUploadSizeQuality;
    }

    public void setRecordUploadSizeQuality(List<ChartData> recordUploadSizeQuality) {
        this.recordUploadSizeQuality = recordUploadSizeQuality;
    }

    public List<ChartData> getLocationInsSizeCompare() {
        return locationInsSizeCompare == null ? new ArrayList<>() : locationInsSizeCompare;
    }

    public void setLocationInsSizeCompare(List<ChartData> locationInsSizeCompare) {
        this.locationInsSizeCompare = locationInsSizeCompare;
    }

    public List<ChartData> getLocationInsCoverRateTrend() {
        return locationInsCoverRateTrend == null ? new ArrayList<>() : locationInsCoverRateTrend;
    }

    public void setLocationInsCoverRateTrend(List<ChartData> locationInsCoverRateTrend) {
        this.locationInsCoverRateTrend = locationInsCoverRateTrend;
    }

    /**
     * Summary counts plus a rate; any int that is never set stays 0, and the rate stays 0.0.
     */
    public static class QltBaseMesBean {
        /**
         * alreadyRecordUserSize : 5
         * notRecordUserSize : 5
         * alreadyInsPoSize : 3
         * notInsPoSize : 2
         */

        private int alreadyRecordUserSize;
        private int notRecordUserSize;
        private int alreadyInsPoSize;
        private int notInsPoSize;
        /**
         * Not part of the sample object above; stays 0 unless set.
         */
        private int recordSize;

        /**
         * Returns the stored rate as it is; nothing here computes it from the counts, and the
         * field is declared below its accessors.
         */
        public double getLocationInsRate() {
            return locationInsRate;
        }

        public void setLocationInsRate(double locationInsRate) {
            this.locationInsRate = locationInsRate;
        }

        private double locationInsRate;

        public int getAlreadyRecordUserSize() {
            return alreadyRecordUserSize;
        }

        public void setAlreadyRecordUserSize(int alreadyRecordUserSize) {
            this.alreadyRecordUserSize = alreadyRecordUserSize;
        }

        public int getNotInsPoSize() {
            return notInsPoSize;
        }

        public void setNotInsPoSize(int notInsPoSize) {
            this.notInsPoSize = notInsPoSize;
        }

        public int getNotRecordUserSize() {
            return notRecordUserSize;
        }

        public void setNotRecordUserSize(int notRecordUserSize) {
            this.notRecordUserSize = notRecordUserSize;
        }

        public int getAlreadyInsPoSize() {
            return alreadyInsPoSize;
        }

        public void setAlreadyInsPoSize(int alreadyInsPoSize) {
            this.alreadyInsPoSize = alreadyInsPoSize;
        }

        public int getRecordSize() {
            return recordSize;
        }

        public void setRecordSize(int recordSize) {
            this.recordSize = recordSize;
        }
    }
}
