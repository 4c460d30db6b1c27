/*
 * A named day holding a list of VideoInfo clips, each with a name, start string, duration,
 * playback address and an important flag. Both classes implement Serializable so the whole day,
 * including its clips, can be serialized. getStart_timeFormat turns the start string into a
 * time-of-day text.
 */
package com.solvera.bean.monitoring;

import com.solvera.utils.TimeUtil;

import java.io.Serializable;
import java.util.List;

public class VideoDay implements Serializable {

    private String name;
    private List<VideoInfo> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<VideoInfo> getList() {
        return list;
    }

    public void setList(List<VideoInfo> list) {
        this.list = list;
    }

    /**
     * The clips must be Serializable too, because serializing a VideoDay also serializes every
     * element of its list.
     */
    public static class VideoInfo implements Serializable {

        private String name;
        private String startAt;
        private double  duration;
        private String hls;
        private boolean important;

        public String getName() {
            return  name == null?"":name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Parses startAt with the pattern yyyyMMddHHmmss and formats the result as HH:mm:ss,
         * keeping only the time of day. It reads the raw field rather than the null-safe getter.
         */
        public String getStart_timeFormat() {
            return  TimeUtil.Long2StrFormat(TimeUtil.str2LongFormat(startAt,"yyyyMMddHHmmss"),"HH:mm:ss");
        }

        public String getStartAt() {
            return startAt == null?"":startAt;
        }

        public void setStartAt(String startAt) {
            this.startAt = startAt;
        }

        public double getDuration() {
            return duration;
        }

        /**
         * The argument is a long that is widened into the double field, so a value set here never
         * has a fractional part.
         */
        public void setDuration(long duration) {
            this.duration = duration;
        }

        public String getHls() {
            return  hls == null?"":hls;
        }

        public void setHls(String hls) {
            this.hls = hls;
        }

        public boolean isImportant() {
            return important;
        }

        public void setImportant(boolean important) {
            this.important = important;
        }
    }
}
