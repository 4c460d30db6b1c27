package com.drasano.bluetoothlibrary.itf;

/**
 * BleHelper调用蓝牙服务的接口
 */
public interface Ble_Interface {

    /**
     * 获取离线数据总数
     */
    boolean getOfflineData();

    /**
     * 开始读取离线数据
     */
    void OnStartOffLineData();
}
