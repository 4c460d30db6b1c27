/*
 * Describes one video channel by name, device type and playback address. Every getter turns null
 * into "" so callers can use the values without null checks.
 */
package com.solvera.bean.monitoring;

public class ChannelUrl {
    private String ChannelName; //视频监控设备名称
    private String DeviceType; //设备类型
    private String URL; //视频播放地址

    public String getDeviceType() {
        return DeviceType == null?"":DeviceType;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public String getURL() {
        return URL == null?"":URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getChannelName() {
        return ChannelName == null?"":ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }
}
