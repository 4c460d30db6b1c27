/*
 * Models the recorder's login and channel-configuration reply. The nested classes follow the JSON
 * path from the outer object through EasyDarwinBean and BodyBean, where Token sits, down to
 * ChannelsBean, the configuration of one channel. Every String getter returns an empty string for
 * a missing value. Each integer flag has a paired *Str method that turns it into the enabled or
 * disabled label for display. Enable, Audio and OnDemand have setters, so a channel can be edited
 * in memory.
 */
package com.solvera.bean.monitoring;

import java.io.Serializable;

/**
 * 录像机的登录结果和通道配置：{"EasyDarwin":{"Body":{"Token":"...","Channels":[{...}]}}}
 */
public class ChannelConfigList {

    public static class EasyDarwinBean {

        public static class BodyBean {
            private String Token;

            /**
             * A missing token reads as an empty string.
             */
            public String getToken() {
                return Token == null ? "" : Token;
            }

            /**
             * 一个通道(摄像头)的配置
             */
            public static class ChannelsBean implements Serializable {
                private static final long serialVersionUID = 1L;
                /**
                 * Channel number as sent by the recorder.
                 */
                private int Channel;
                private String Name;
                /**
                 * Flag where 1 means enabled; getStrEnable treats every other value as disabled.
                 */
                private int Enable;
                /**
                 * Unlike Enable and OnDemand, the audio flag is a String.
                 */
                private String Audio;
                private int OnDemand;
                private String Protocol;
                private String IP;
                private int Port;
                private String RTSP;
                private String ONVIF;
                private String CDN;
                private String UserName;
                private String Password;
                private String Reserve2;

                public int getChannel() {
                    return Channel;
                }

                public String getName() {
                    return Name == null ? "" : Name;
                }

                public int getEnable() {
                    return Enable;
                }

                public void setEnable(int enable) {
                    Enable = enable;
                }

                public String getStrEnable() {
                    // Example: Enable 1 gives the enabled label, and 0 or 2 give the disabled
                    // label.
                    return Enable == 1 ? "启用" : "禁用";
                }

                public String getAudio() {
                    return Audio == null ? "" : Audio;
                }

                public void setAudio(String audio) {
                    Audio = audio;
                }

                public String getAudioStr() {
                    // Comparing "1".equals(Audio) stays null-safe, so a missing Audio shows as
                    // disabled; "0" does as well.
                    return "1".equals(Audio) ? "启用" : "禁用";
                }

                public int getOnDemand() {
                    return OnDemand;
                }

                public void setOnDemand(int onDemand) {
                    OnDemand = onDemand;
                }

                public String getOnDemandStr() {
                    // Only 1 counts as enabled; any other value shows the disabled label.
                    return OnDemand == 1 ? "启用" : "禁用";
                }

                public String getProtocol() {
                    return Protocol == null ? "" : Protocol;
                }

                public String getIP() {
                    return IP == null ? "" : IP;
                }

                public int getPort() {
                    return Port;
                }

                public String getRTSP() {
                    return RTSP == null ? "" : RTSP;
                }

                public String getONVIF() {
                    return ONVIF == null ? "" : ONVIF;
                }

                public String getCDN() {
                    return CDN == null ? "" : CDN;
                }

                public String getUserName() {
                    return UserName == null ? "" : UserName;
                }

                public String getPassword() {
                    return Password == null ? "" : Password;
                }

                public String getReserve2() {
                    return Reserve2 == null ? "" : Reserve2;
                }
            }
        }
    }
}
