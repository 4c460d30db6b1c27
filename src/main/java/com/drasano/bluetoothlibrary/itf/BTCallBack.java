/*
 * Receives every Bluetooth and firmware-update event that BleHelper dispatches. BleHelper calls it
 * through fire, so each method runs on the main thread. Each method is an empty default, so a
 * subclass overrides only the events it needs.
 */
package com.drasano.bluetoothlibrary.itf;

import com.drasano.bluetoothlibrary.bean.BTBean;

import java.util.List;

/**
 * 蓝牙事件回调，按需重写
 */
public abstract class BTCallBack {

    public void onConnected(boolean connected) {
    }

    public void onVersion(String version) {
    }

    /**
     * @param electric 电量百分比
     * @param charge   上次充电时间，未知时为0
     * @param ischarge 是否在充电
     */
    public void onElectric(int electric, long charge, boolean ischarge) {
    }

    public void onPunch(BTBean btBean) {
    }

    /**
     * num is the total that the service passed to BleHelper.onOffData.
     */
    public void onOffData(int num) {
    }

    public void onOffProgress(int value, int max) {
    }

    /**
     * Called only when the device's offline records were cleared successfully; on failure
     * BleHelper skips this callback entirely.
     */
    public void onOffComplete(List<BTBean> list) {
    }

    /**
     * @param percent    进度百分比
     * @param maxDataLen 固件长度
     * @param sent       已发送字节数
     */
    public void onOTAProgress(int percent, int maxDataLen, int sent) {
    }

    /**
     * BleHelper always follows this with onOTAComplete.
     */
    public void onOTASuccess() {
    }

    /**
     * BleHelper always follows this with onOTAComplete; info is a ready-made message text.
     */
    public void onOTAFail(String info) {
    }

    /**
     * The common end signal after either onOTASuccess or onOTAFail, so the UI can leave its update
     * state in one place.
     */
    public void onOTAComplete() {
    }

    public void onCacheMatchSuccess() {
    }

    public void onCachingTaskUpdate() {
    }

    public void onSuccessfulUpload() {
    }

    public void onOffDataSuccessfulUpload() {
    }
}
