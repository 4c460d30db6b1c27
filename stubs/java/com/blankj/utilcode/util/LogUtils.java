// Stand-in for blankj utilcode (only an androidx build with another API is served): only the members this app calls, written from its callers.
package com.blankj.utilcode.util;

import android.util.Log;

import java.util.Arrays;

/** Stand-in for blankj utilcode's {@code LogUtils}: the members the app calls. */
public final class LogUtils {

    private LogUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /** Logs the contents at error level, tagged with the caller's class name. */
    public static void e(final Object... contents) {
        // Always writes one plain Log.e entry. The library adds a border and a head, and obeys its
        // log switch.
        Log.e(callerTag(), body(contents));
    }

    private static String body(final Object... contents) {
        if (contents == null) return "null";
        if (contents.length == 1) return toString(contents[0]);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < contents.length; i++) {
            if (i > 0) sb.append('\n');
            sb.append("args[").append(i).append("] = ").append(toString(contents[i]));
        }
        return sb.toString();
    }

    private static String toString(final Object o) {
        if (o == null) return "null";
        if (o instanceof Object[]) return Arrays.deepToString((Object[]) o);
        if (o instanceof Throwable) return Log.getStackTraceString((Throwable) o);
        return o.toString();
    }

    private static String callerTag() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String cls = element.getClassName();
            if (!cls.equals(LogUtils.class.getName())) {
                String simple = cls.substring(cls.lastIndexOf('.') + 1);
                int inner = simple.indexOf('$');
                return inner > 0 ? simple.substring(0, inner) : simple;
            }
        }
        return "LogUtils";
    }
}
