// Stand-in for blankj utilcode (only an androidx build with another API is served): only the members this app calls, written from its callers.
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Stand-in for blankj utilcode's {@code TimeUtils}: the members the app calls. */
public final class TimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    private static DateFormat getDefaultFormat() {
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault());
    }

    /** The time as "yyyy-MM-dd HH:mm:ss". */
    public static String millis2String(final long millis) {
        return millis2String(millis, getDefaultFormat());
    }

    /** The time in this format. */
    private static String millis2String(final long millis, final DateFormat format) {
        return format.format(new Date(millis));
    }

    /** The time of this text in this format, -1 when it does not parse. */
    public static long string2Millis(final String time, final DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /** Now, as "yyyy-MM-dd HH:mm:ss". */
    public static String getNowString() {
        return millis2String(System.currentTimeMillis(), getDefaultFormat());
    }
}
