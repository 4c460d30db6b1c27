/*
 * Models the recorder's channel-list reply. The nesting follows the JSON, and each ChannelsBean
 * holds a channel number, name and online flag.
 */
package com.solvera.bean.monitoring;

import java.io.Serializable;
import java.util.List;

/**
 * 录像机的通道列表：{"EasyDarwin":{"Body":{"Channels":[{"Channel":1,"Name":"大门","Online":1}]}}}
 */
public class VidoBean {

    public static class EasyDarwinBean {

        public static class BodyBean {
            private List<ChannelsBean> Channels;

            public List<ChannelsBean> getChannels() {
                // Unlike most getters here, this one returns null when the reply has no channel
                // list, so callers must check.
                return Channels;
            }

            /**
             * Serializable, so a channel can be passed in an Intent to the playback screen.
             */
            public static class ChannelsBean implements Serializable {
                private static final long serialVersionUID = 1L;
                private int Channel;
                private String Name;
                private int Online;

                public int getChannel() {
                    return Channel;
                }

                public String getName() {
                    return Name == null ? "" : Name;
                }

                /**
                 * Raw online flag; no conversion is done here.
                 */
                public int getOnline() {
                    return Online;
                }
            }
        }
    }
}
