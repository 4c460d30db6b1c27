/*
 * Checks strings against fixed patterns: a mobile number, letters and digits, those plus CJK
 * characters, and hex digits with colons. null is always rejected.
 */
package com.solvera.utils;

import java.util.regex.Pattern;

public class MatchingTextUtil {

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isMobile(String str) {
        // The second digit must be 3-9, so "13812345678" passes and "12812345678" fails.
        return matches("^1[3-9]\\d{9}$", str);
    }

    /**
     * 只有英文和数字
     */
    public static boolean isENG_NUM(String str) {
        // The * quantifier lets an empty string pass here and in the two checks below.
        return matches("^[a-zA-Z0-9]*$", str);
    }

    /**
     * 只有英文、数字和中文
     */
    public static boolean isENG_NUM_ZW(String str) {
        return matches("^[a-zA-Z0-9\\u4e00-\\u9fa5]*$", str);
    }

    /**
     * mac 地址的字符：A-F、数字和冒号
     */
    public static boolean isENG_AF_NUM_ZW(String str) {
        return matches("^[a-fA-F0-9:]*$", str);
    }

    private static boolean matches(String regex, String str) {
        return str != null && Pattern.matches(regex, str);
    }
}
