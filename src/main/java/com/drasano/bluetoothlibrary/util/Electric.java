/*
 * Decodes battery frames. A 16-bit voltage in millivolts becomes a clamped percentage. A 32-bit
 * count of seconds since the last charge becomes either a day-hour-minute text or an absolute
 * millisecond timestamp.
 */
package com.drasano.bluetoothlibrary.util;

/**
 * 电量：bytes[3..4]为电池电压(mV)，bytes[6..9]为距上次充电的秒数
 */
public class Electric {

    /**
     * Voltage mapped to 0%; FULL_MV is mapped to 100%, with a straight line in between.
     */
    private static final int EMPTY_MV = 3400;
    private static final int FULL_MV = 4200;

    /**
     * 电压换算为电量百分比
     */
    public static int getElectric(byte high, byte low) {
        // Unsigned big-endian, so both bytes are masked before being combined.
        int mv = ((high & 0xFF) << 8) | (low & 0xFF);
        // Integer division truncates: 3800 mV gives 400*100/800 = 50, and 3401 mV gives 0.
        int percent = (mv - EMPTY_MV) * 100 / (FULL_MV - EMPTY_MV);
        // Clamps out-of-range voltages: 4300 mV would give 112 and is returned as 100, and
        // anything below 3400 mV is returned as 0.
        return Math.max(0, Math.min(100, percent));
    }

    private static long getSeconds(byte[] bytes) {
        // Bytes 6–9 as unsigned 32 bits; only the first byte is widened to long before its 24-bit
        // shift.
        return ((bytes[6] & 0xFFL) << 24) | ((bytes[7] & 0xFF) << 16) | ((bytes[8] & 0xFF) << 8) | (bytes[9] & 0xFF);
    }

    /**
     * 距上次充电的时长
     */
    public static String getElectricTime(byte[] bytes) {
        long s = getSeconds(bytes);
        // Leftover seconds are dropped: 90061 s gives 1 day, 3661 s left gives 1 hour, and 61 s
        // gives 1 minute.
        return s / 86400 + "天" + s % 86400 / 3600 + "小时" + s % 3600 / 60 + "分钟";
    }

    /**
     * 上次充电的时间(毫秒)，未知时为0
     */
    public static long getLastTime(byte[] bytes) {
        long s = getSeconds(bytes);
        // 0 seconds means unknown; any other value is subtracted from the current time, so the
        // result changes with each call.
        return s == 0 ? 0 : System.currentTimeMillis() - s * 1000;
    }
}
