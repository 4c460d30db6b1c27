/*
 * Groups five blocks of monitoring counts parsed by Gson. Each block can be read from a com-, pro-
 * or ogz-prefixed key, so one class reads several response shapes; the permanent block has no
 * ogz-prefixed key. Each block holds int counts, and the roll-call and duty blocks also derive a
 * whole-number percentage from two of their counts. A block field stays null when none of its keys
 * is present, so callers must check the block getters for null before reading counts.
 */
package com.solvera.bean.home.operation;

import com.google.gson.annotations.SerializedName;

public class OperationMonitoringCOM {

    /**
     * When more than one of the listed keys is present, Gson keeps the value it reads last; the
     * same holds for every field below.
     */
    @SerializedName(value = "comBaseMes", alternate = {"proBaseMes", "ogzBaseMes"})
    private ComBaseMesBean comBaseMes;

    @SerializedName(value = "comRollcollMes", alternate = {"proRollcollMes", "ogzRollcollMes"})
    private ComRollcollMesBean comRollcollMes;

    @SerializedName(value = "comInsDutyMes", alternate = {"proInsDutyMes", "ogzInsDutyMes"})
    private ComInsDutyMesBean comInsDutyMes;

    @SerializedName(value = "comQualityMes", alternate = {"proQualityMes", "ogzQualityMes"})
    private ComQualityMesBean comQualityMes;

    /**
     * Only two key names here, so a response using only the ogz-prefixed shape leaves this block
     * null.
     */
    @SerializedName(value = "comPermanentMes", alternate = "proPermanentMes")
    private ComPermanentMesBean comPermanentMes;

    public ComInsDutyMesBean getComInsDutyMes() {
        return comInsDutyMes;
    }


    public void setComInsDutyMes(ComInsDutyMesBean comInsDutyMessBean) {
        comInsDutyMes = comInsDutyMessBean;
    }

    public ComRollcollMesBean getComRollcollMes() {
        return comRollcollMes;
    }

    public void setComRollcollMes(ComRollcollMesBean comRollcollMesBean) {
        comRollcollMes = comRollcollMesBean;
    }

    public ComQualityMesBean getComQualityMes() {
        return comQualityMes;
    }

    public void setComQualityMes(ComQualityMesBean comQualityMesBean) {
        comQualityMes = comQualityMesBean;
    }

    public ComBaseMesBean getComBaseMes() {
        return comBaseMes;
    }

    public void setComBaseMes(ComBaseMesBean comBaseMesBean) {
        comBaseMes = comBaseMesBean;
    }

    public ComPermanentMesBean getComPermanentMes() {
        return comPermanentMes;
    }

    public void setComPermanentMes(ComPermanentMesBean comPermanentMessBean) {
        comPermanentMes = comPermanentMessBean;
    }


    /**
     * Four record counts stored exactly as received; nothing checks that they add up, for example
     * the sample below has 1 must with 1 not and 0 successful.
     */
    public static class ComPermanentMesBean {
        /**
         * notPerRecordSize : 1
         * abnormalPerRecordSize : 0
         * mustPerRecordSize : 1
         * sucessPerRecordSize : 0
         **/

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


    /**
     * 基础资产信息
     */
    public static class ComBaseMesBean {

        /**
         * userSize : 4
         * poMacSize : 0
         * poSize : 12
         * onlineUserSize : 2
         * offlineUserSize : 2
         * gwSize : 3
         * bindCardSize : 2
         * proSize : 4
         * offlineDeviceSize : 4
         * onlineDeviceSize : 8
         */


        private int userSize;
        /**
         * All ten base counts below are plain stored values with no derived figures; zero is the
         * default when a key is missing.
         */
        private int poMacSize;
        private int poSize;
        private int onlineUserSize;
        private int offlineUserSize;
        private int gwSize;
        private int bindCardSize;
        private int proSize;
        private int offlineDeviceSize;
        private int onlineDeviceSize;

        public int getUserSize() {
            return userSize;
        }

        public void setUserSize(int userSize) {
            this.userSize = userSize;
        }

        public int getPoMacSize() {
            return poMacSize;
        }

        public void setPoMacSize(int poMacSize) {
            this.poMacSize = poMacSize;
        }

        public int getPoSize() {
            return poSize;
        }

        public void setPoSize(int poSize) {
            this.poSize = poSize;
        }

        public int getOnlineUserSize() {
            return onlineUserSize;
        }

        public void setOnlineUserSize(int onlineUserSize) {
            this.onlineUserSize = onlineUserSize;
        }

        public int getOfflineUserSize() {
            return offlineUserSize;
        }

        public void setOfflineUserSize(int offlineUserSize) {
            this.offlineUserSize = offlineUserSize;
        }

        public int getGwSize() {
            return gwSize;
        }

        public void setGwSize(int gwSize) {
            this.gwSize = gwSize;
        }

        public int getBindCardSize() {
            return bindCardSize;
        }

        public void setBindCardSize(int bindCardSize) {
            this.bindCardSize = bindCardSize;
        }

        public int getProSize() {
            return proSize;
        }

        public void setProSize(int proSize) {
            this.proSize = proSize;
        }

        public int getOfflineDeviceSize() {
            return offlineDeviceSize;
        }

        public void setOfflineDeviceSize(int offlineDeviceSize) {
            this.offlineDeviceSize = offlineDeviceSize;
        }

        public int getOnlineDeviceSize() {
            return onlineDeviceSize;
        }

        public void setOnlineDeviceSize(int onlineDeviceSize) {
            this.onlineDeviceSize = onlineDeviceSize;
        }
    }

    /**
     * Roll-call counts plus a success percentage derived from two of them.
     */
    public static class ComRollcollMesBean {

        /**
         * rollcallUserSize : 3
         * rollcallFailedUserSize : 1
         * rollcallSucessUserSize : 1
         */

        private int rollcallUserSize;
        private int rollcallFailedUserSize;
        private int rollcallSucessUserSize;

        /**
         * Gives rollcallSucessUserSize as a percent of rollcallUserSize, rounded half up to a
         * whole number: 1 of 3 gives 33.33 and so 33, 2 of 3 gives 66.67 and so 67.
         * rollcallFailedUserSize plays no part.
         */
        public long getUserRecordRate() {
            // Without this guard, a nonzero success count over a zero total would divide to
            // Infinity and Math.round would return Long.MAX_VALUE.
            if (rollcallUserSize == 0) {
                return 0;
            }
            // Doing the sum in double keeps 100/3 from being truncated by integer division and
            // keeps count times 100 from overflowing int.
            return Math.round((double) rollcallSucessUserSize * 100.0 / rollcallUserSize);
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

    /**
     * Duty counts plus a completion percentage derived from two of them.
     */
    public static class ComInsDutyMesBean {

        /**
         * insDutySize : 2
         * continueInsDutySize : 1
         * notContinueInsDutySize : 1
         */

        private int insDutySize;
        private int continueInsDutySize;
        private int notContinueInsDutySize;

        /**
         * Uses the same rounding and zero-total guard as getUserRecordRate, with
         * continueInsDutySize over insDutySize: the sample 1 of 2 gives 50. notContinueInsDutySize
         * is not read.
         */
        public long getCompletionRate() {
            if (insDutySize == 0) {
                return 0;
            }
            return Math.round((double) continueInsDutySize * 100.0 / insDutySize);
        }

        public int getInsDutySize() {
            return insDutySize;
        }

        public void setInsDutySize(int insDutySize) {
            this.insDutySize = insDutySize;
        }

        public int getContinueInsDutySize() {
            return continueInsDutySize;
        }

        public void setContinueInsDutySize(int continueInsDutySize) {
            this.continueInsDutySize = continueInsDutySize;
        }

        public int getNotContinueInsDutySize() {
            return notContinueInsDutySize;
        }

        public void setNotContinueInsDutySize(int notContinueInsDutySize) {
            this.notContinueInsDutySize = notContinueInsDutySize;
        }
    }

    /**
     * Quality counts only, with no derived rates; each getter returns its stored value unchanged.
     */
    public static class ComQualityMesBean {

        /**
         * notInsPoSize : 3
         * notRecordUserSize : 2
         * alreadyInsPoSize : 3
         * alreadyRecordUserSize : 3
         * recordSize : 2
         */

        private int notInsPoSize;
        private int notRecordUserSize;
        private int alreadyInsPoSize;
        private int alreadyRecordUserSize;
        private int recordSize;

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
