/*
 * Holds what is known about the one target device: its mac, advertisement bytes, connected flag
 * and firmware version. clear wipes everything except the mac, so the same device can be
 * reconnected. The device kind is worked out from the stored scan record when it is asked for.
 */
package com.drasano.bluetoothlibrary.bean;

import com.drasano.bluetoothlibrary.util.BleUtils;

/**
 * 要连接的蓝牙设备
 */
public class BLEDevice {

    public enum DeviceType {
        CAIJIKA,
        JIZHAN
    }

    private String mac;
    private String name;
    private byte[] scanRecord;
    private boolean connect;
    private String version;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScanRecord(byte[] scanRecord) {
        this.scanRecord = scanRecord;
    }

    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * 广播是iBeacon的是基站，其它是采集卡
     */
    public DeviceType getDevType() {
        // A device with no scan record stored yet counts as CAIJIKA.
        return scanRecord != null && BleUtils.isJIZHAN(scanRecord) ? DeviceType.JIZHAN : DeviceType.CAIJIKA;
    }

    /**
     * 断开后清除连接信息，mac保留用于重连
     */
    public void clear() {
        // mac is deliberately left untouched here.
        name = null;
        scanRecord = null;
        connect = false;
        version = null;
    }
}
