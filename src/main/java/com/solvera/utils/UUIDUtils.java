/*
 * Builds device label strings by joining the build serial, or the manufacturer, with the model
 * through an underscore.
 */
package com.solvera.utils;

import android.os.Build;

import com.blankj.utilcode.util.DeviceUtils;

public class UUIDUtils {
    public static String getMac() {
        String serial = Build.SERIAL;
        return serial + "_" + Build.MODEL;
    }

    public static String getDeviceInfo() {
        return DeviceUtils.getManufacturer() + "_" + DeviceUtils.getModel();
    }
}
