/*
 * Static helpers for the device's 20-byte frames. They build command templates, stamp the checksum
 * into a copy, and read card id and punch time out of received frames. Other helpers tell a base
 * station from a card, either by mac length or by the advertisement bytes, and check whether the
 * app is in the foreground.
 */
package com.drasano.bluetoothlibrary.util;

import android.app.ActivityManager;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 指令与数据解析。一帧20字节：AA 55 命令 数据... 校验和(前19字节之和)
 * 打卡数据：bytes[3..8]卡号(前两字节为0时是4字节卡号)，bytes[9..12]刷卡时间(秒)，bytes[14..15]离线序号
 */
public class BleUtils {

    /** 离线数据总数 */
    public static final byte[] totalnumber = cmd(0xAA, 0x55, 0x01);
    /** 清除离线数据 */
    public static final byte[] remove = cmd(0xAA, 0x55, 0x03);
    /** 电量 */
    public static final byte[] battery = cmd(0xAA, 0x55, 0x04);
    /** 查询固件版本和绑定状态 */
    public static final byte[] isbinding = cmd(0xAA, 0x55, 0x07, 0x00);
    /** 绑定 */
    public static final byte[] binding = cmd(0xAA, 0x55, 0x07, 0x01, 0x01);

    /**
     * Copies the given leading bytes into a zeroed 20-byte array. The last byte is left at 0, so
     * these constants carry no checksum until AddCmdCheck is applied to a copy.
     */
    private static byte[] cmd(int... head) {
        byte[] data = new byte[20];
        for (int i = 0; i < head.length; i++) {
            data[i] = (byte) head[i];
        }
        return data;
    }

    /**
     * 校验和：除最后一字节外所有字节之和
     */
    public static byte GetCheckSum(byte[] bytes) {
        int sum = 0;
        for (int i = 0; i < bytes.length - 1; i++) {
            // Adds signed bytes; only the low 8 bits are kept, and signed or unsigned addition
            // gives the same low byte. For AA 55 01 followed by zeros: -86 + 85 + 1 = 0, so the
            // checksum is 0x00.
            sum += bytes[i];
        }
        return (byte) sum;
    }

    /**
     * 复制指令并在最后一字节写入校验和
     */
    public static byte[] AddCmdCheck(byte[] cmd) {
        // Works on a clone so the shared static command arrays are never changed.
        byte[] data = cmd.clone();
        data[data.length - 1] = GetCheckSum(data);
        return data;
    }

    public static String getMac(byte[] bytes) {
        StringBuilder mac = new StringBuilder();
        // If bytes 3 and 4 are both zero, the id is bytes 5–8 and gives 8 hex digits; otherwise it
        // is bytes 3–8 and gives 12. That is the length isJIZHAN(String) tells apart. The %02x
        // format on a Byte prints negative bytes as their unsigned two digits, e.g. "ab", in
        // lowercase.
        for (int i = bytes[3] == 0 && bytes[4] == 0 ? 5 : 3; i <= 8; i++) {
            mac.append(String.format("%02x", bytes[i]));
        }
        return mac.toString();
    }

    public static String getTime(byte[] bytes) {
        // Reads bytes 9–12 as an unsigned 32-bit big-endian count of seconds. Only the first byte
        // is widened to long, so shifting it by 24 cannot sign-extend. The time is formatted in
        // the device's default time zone.
        long s = ((bytes[9] & 0xFFL) << 24) | ((bytes[10] & 0xFF) << 16) | ((bytes[11] & 0xFF) << 8) | (bytes[12] & 0xFF);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(s * 1000));
    }

    /**
     * 12位的mac是基站，8位的是卡片
     */
    public static boolean isJIZHAN(String mac) {
        // Colons are removed first, so a formatted "AA:BB:CC:DD:EE:FF" counts as 12 characters.
        return mac.replace(":", "").length() == 12;
    }

    /**
     * 广播数据中有iBeacon(厂商数据 4C 00 02 15)的是基站
     */
    public static boolean isJIZHAN(byte[] scanRecord) {
        int i = 0;
        // Walks the advertisement structures, each a length byte followed by that many bytes. The
        // loop stops at the end of the array or at a zero length, which marks the padding after
        // the last structure.
        while (i < scanRecord.length && scanRecord[i] != 0) {
            int len = scanRecord[i] & 0xFF;
            // len >= 5 and i + len < scanRecord.length together keep indexes i+1 to i+5 inside the
            // array before they are read; 0xFF is the manufacturer-specific data type.
            if (len >= 5 && i + len < scanRecord.length && (scanRecord[i + 1] & 0xFF) == 0xFF
                    && scanRecord[i + 2] == 0x4C && scanRecord[i + 3] == 0x00
                    && scanRecord[i + 4] == 0x02 && scanRecord[i + 5] == 0x15) {
                return true;
            }
            // Jumps past the length byte and its len bytes to the next structure.
            i += len + 1;
        }
        return false;
    }

    /**
     * 应用是否在前台
     */
    public static boolean isRuning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager or a null process list ends in false.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.processName.equals(context.getPackageName())) {
                    // Only the entry whose process name equals the package name is checked; if
                    // none matches, the result is false.
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }
}
