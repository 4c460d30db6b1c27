// Stand-in for blankj utilcode (only an androidx build with another API is served): only the members this app calls, written from its callers.
package com.blankj.utilcode.util;

import android.os.Build;

/** Stand-in for blankj utilcode's {@code DeviceUtils}: the members the app calls. */
public final class DeviceUtils {

    private DeviceUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /** The device's manufacturer ({@link Build#MANUFACTURER}). */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /** The device's model ({@link Build#MODEL}) without spaces, "" when unknown. */
    public static String getModel() {
        String model = Build.MODEL;
        if (model != null) {
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }
}
