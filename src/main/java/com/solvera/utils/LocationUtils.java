/*
 * Checks whether GPS or network location is switched on, and opens the system location settings
 * screen. Both go through the application instance rather than an activity.
 */
package com.solvera.utils;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.solvera.App;

public class LocationUtils {

    /**
     * 定位服务(GPS 或网络定位)是否打开
     */
    public static boolean isLocationEnabled() {
        LocationManager manager = (LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE);
        // A null service counts as disabled.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * 打开系统的定位设置
     */
    public static void openGpsSettings() {
        // The new-task flag is needed because the intent is started from the application context,
        // which has no task of its own.
        App.getInstance().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
