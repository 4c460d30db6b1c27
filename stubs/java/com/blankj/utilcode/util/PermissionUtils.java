// Stand-in for blankj utilcode (only an androidx build with another API is served): only the members this app calls, written from its callers.
package com.blankj.utilcode.util;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for blankj utilcode's {@code PermissionUtils}: the members the app calls.
 * <p>
 * As in the library, {@link #permission(String...)} takes permissions or permission groups
 * ({@code android.permission-group.*}, expanded to their permissions) and keeps only those that the
 * app's manifest asks for. {@link #request()} checks each with
 * {@link ContextCompat#checkSelfPermission}: when all are granted (or none is left to ask for) the
 * callback's {@code onGranted} is called with them, at once. Otherwise this stand-in shows no system
 * dialog (the library does it from an activity of its own): it calls {@code onDenied} at once with
 * those not granted, none of them counted as denied forever. Tests grant permissions through
 * Robolectric (e.g. {@code shadowOf(app).grantPermissions(...)}) before the call.
 */
public final class PermissionUtils {

    private final Set<String> mPermissions;
    private FullCallback mFullCallback;

    private PermissionUtils(final String... permissions) {
        mPermissions = new LinkedHashSet<>();
        List<String> declared = getManifestPermissions();
        if (permissions == null) return;
        for (String permission : permissions) {
            for (String aPermission : expand(permission)) {
                if (declared.contains(aPermission)) mPermissions.add(aPermission);
            }
        }
    }

    /** Starts a request for these permissions or permission groups. */
    public static PermissionUtils permission(final String... permissions) {
        return new PermissionUtils(permissions);
    }

    /** The callback told the outcome of {@link #request()}. */
    public PermissionUtils callback(final FullCallback callback) {
        mFullCallback = callback;
        return this;
    }

    /** Checks the permissions and tells the callback (see the class comment). */
    public void request() {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (isGranted(permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (mFullCallback == null) return;
        if (denied.isEmpty()) {
            mFullCallback.onGranted(granted);
        } else {
            mFullCallback.onDenied(new ArrayList<String>(), denied);
        }
    }

    /** Opens the system's page of this app's details (where the user grants permissions). */
    public static void launchAppDetailsSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + Utils.getApp().getPackageName()));
        Utils.getApp().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static boolean isGranted(final String permission) {
        return ContextCompat.checkSelfPermission(Utils.getApp(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static List<String> getManifestPermissions() {
        try {
            PackageInfo info = Utils.getApp().getPackageManager()
                    .getPackageInfo(Utils.getApp().getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions == null) return Collections.emptyList();
            return Arrays.asList(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    /** The permissions of a group, as the library's {@code PermissionConstants} has them; else the permission itself. */
    private static String[] expand(final String permission) {
        switch (permission) {
            case Manifest.permission_group.CALENDAR:
                return new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
            case Manifest.permission_group.CAMERA:
                return new String[]{Manifest.permission.CAMERA};
            case Manifest.permission_group.CONTACTS:
                return new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                        Manifest.permission.GET_ACCOUNTS};
            case Manifest.permission_group.LOCATION:
                return new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION};
            case Manifest.permission_group.MICROPHONE:
                return new String[]{Manifest.permission.RECORD_AUDIO};
            case Manifest.permission_group.PHONE:
                return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS,
                        Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG,
                        Manifest.permission.WRITE_CALL_LOG, Manifest.permission.ADD_VOICEMAIL,
                        Manifest.permission.USE_SIP, Manifest.permission.PROCESS_OUTGOING_CALLS};
            case Manifest.permission_group.SENSORS:
                return new String[]{Manifest.permission.BODY_SENSORS};
            case Manifest.permission_group.SMS:
                return new String[]{Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS,
                        Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_WAP_PUSH,
                        Manifest.permission.RECEIVE_MMS};
            case Manifest.permission_group.STORAGE:
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
            default:
                return new String[]{permission};
        }
    }

    /** Told the outcome of a request. */
    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }
}
