/*
 * Builds the time-sync frame by writing it as a hex string and then converting that string to
 * bytes.
 */
package com.drasano.bluetoothlibrary.util;

/**
 * 十六进制字符串与字节
 */
public class HexBytesUtils {

    /**
     * 同步时间指令：AA 55 00 + 当前时间(秒,4字节)
     */
    public static byte[] getTime() {
        // Current Unix seconds as 8 uppercase hex digits, which fits while seconds stay below
        // 2^32; the resulting string has 14 characters.
        String hex = String.format("AA5500%08X", System.currentTimeMillis() / 1000);
        // Left-justifies the string to 40 characters and turns the padding spaces into '0', giving
        // 20 bytes. No checksum is written into the last byte here.
        return hexToBytes(String.format("%-40s", hex).replace(' ', '0'));
    }

    private static byte[] hexToBytes(String hex) {
        // An odd-length string drops its last character, and a non-hex pair throws
        // NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Pairs above 7F wrap to negative bytes when cast, so "AA" is stored as -86.
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
