/*
 * Holds one entity's operation figures: a block of user counts, a block of device counts and two
 * chart series, which Gson fills through the field annotations. Each annotated field takes its
 * primary key or any alternate key, so the same class reads both the "pro..." and the "ogz..."
 * form of the payload. The list getters never return null, so chart code can iterate without
 * checks. The two nested beans come back as stored and may be null when their key is absent.
 */
package com.solvera.bean.home.operation;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProOperateDetail {

    /**
     * Gson writes the value name when serializing and accepts any listed name when reading.
     * Renaming the field without keeping the value string would break parsing.
     */
    @SerializedName(value = "proDetailsBaseMes", alternate = {"ogzDetailsBaseMes"})
    private ProDetailsBaseMesBean proDetailsBaseMes;
    @SerializedName(value = "proDetailsDeviceMes", alternate = {"ogzDetailsDeviceMes"})
    private ProDetailsDeviceMesBean proDetailsDeviceMes;
    /**
     * Three keys map here, so a low-power device trend and a low-power card trend both land in
     * this same list.
     */
    @SerializedName(value = "proDetailsLowPowerDeviceTrend", alternate = {"ogzDetailsLowPowerDeviceTrend", "ogzDetailsLowPowerCardTrend"})
    private List<ChartData> proDetailsLowPowerDeviceTrend;
    @SerializedName(value = "proDetailsOnlineUserTrend", alternate = {"ogzDetailsOnlineUserTrend"})
    private List<ChartData> proDetailsOnlineUserTrend;

    public ProDetailsBaseMesBean getProDetailsBaseMes() {
        return proDetailsBaseMes;
    }

    public void setProDetailsBaseMes(ProDetailsBaseMesBean proDetailsBaseMes) {
        this.proDetailsBaseMes = proDetailsBaseMes;
    }

    public ProDetailsDeviceMesBean getProDetailsDeviceMes() {
        return proDetailsDeviceMes;
    }

    public void setProDetailsDeviceMes(ProDetailsDeviceMesBean proDetailsDeviceMes) {
        this.proDetailsDeviceMes = proDetailsDeviceMes;
    }

    /**
     * A null field yields a fresh empty list on each call. Items added to that list are not stored
     * back, so use the setter to attach data.
     */
    public List<ChartData> getProDetailsLowPowerDeviceTrend() {
        return proDetailsLowPowerDeviceTrend == null ? new ArrayList<>() : proDetailsLowPowerDeviceTrend;
    }

    public void setProDetailsLowPowerDeviceTrend(List<ChartData> proDetailsLowPowerDeviceTrend) {
        this.proDetailsLowPowerDeviceTrend = proDetailsLowPowerDeviceTrend;
    }

    public List<ChartData> getProDetailsOnlineUserTrend() {
        return proDetailsOnlineUserTrend == null ? new ArrayList<>() : proDetailsOnlineUserTrend;
    }

    public void setProDetailsOnlineUserTrend(List<ChartData> proDetailsOnlineUserTrend) {
        this.proDetailsOnlineUserTrend = proDetailsOnlineUserTrend;
    }


    /**
     * Device counts are held as plain ints. A key missing from the payload leaves its count at 0,
     * which a view cannot tell apart from a real zero.
     */
    public static class ProDetailsDeviceMesBean {
        private int cardSize;
        private int poSize;

        private int poLowPowerSize;
        private int gwSize;
        private int deviceOnlineSize;
        private int cardLowPowerSize;
        private int gwOfflineSize;

        public int getCardSize() {
            return cardSize;
        }

        public void setCardSize(int cardSize) {
            this.cardSize = cardSize;
        }

        public int getPoSize() {
            return poSize;
        }

        public void setPoSize(int poSize) {
            this.poSize = poSize;
        }

        public int getPoLowPowerSize() {
            return poLowPowerSize;
        }

        public void setPoLowPowerSize(int poLowPowerSize) {
            this.poLowPowerSize = poLowPowerSize;
        }

        public int getGwSize() {
            return gwSize;
        }

        public void setGwSize(int gwSize) {
            this.gwSize = gwSize;
        }

        public int getDeviceOnlineSize() {
            return deviceOnlineSize;
        }

        public void setDeviceOnlineSize(int deviceOnlineSize) {
            this.deviceOnlineSize = deviceOnlineSize;
        }

        public int getCardLowPowerSize() {
            return cardLowPowerSize;
        }

        public void setCardLowPowerSize(int cardLowPowerSize) {
            this.cardLowPowerSize = cardLowPowerSize;
        }

        public int getGwOfflineSize() {
            return gwOfflineSize;
        }

        public void setGwOfflineSize(int gwOfflineSize) {
            this.gwOfflineSize = gwOfflineSize;
        }
    }

    /**
     * User counts for the same entity. This poSize is separate from the device block's poSize, and
     * nothing here compares the two.
     */
    public static class ProDetailsBaseMesBean {
        private int userSize;
        private int poSize;
        private int onlineUserSize;
        private int offlineUserSize;

        public int getUserSize() {
            return userSize;
        }

        public void setUserSize(int userSize) {
            this.userSize = userSize;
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
    }
}
