/*
 * Wraps the permission request of the utilcode library, forwarding grants to a caller's callback
 * and showing a Snackbar on denial when a view is given.
 */
package com.solvera.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.List;

public class MyPermissionUtils {
    public interface PermissionOnGranted {
        void onGranted(List<String> permissionsGranted);
    }

    /**
     * Implementers supply only noPermission; the default onGranted passes it the list of granted
     * permissions.
     */
    public interface permissionNo extends PermissionOnGranted {
        void noPermission(List<String> mustPermissions);

        default void onGranted(List<String> permissionsGranted) {
            noPermission(permissionsGranted);
        }
    }

    public static void request(final PermissionOnGranted onGranted, final String... permission) {
        // Without a view, a denial produces no message and no callback.
        request(null, onGranted, permission);
    }

    public static void request(final View view, final PermissionOnGranted onGranted, final String... permission) {
        PermissionUtils.permission(permission).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                if (onGranted != null) {
                    onGranted.onGranted(permissionsGranted);
                }
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                if (view == null) {
                    return;
                }
                // The action opens this app's system settings page so the user can grant the
                // permission there.
                Snackbar.make(view, "用户拒绝授权", Snackbar.LENGTH_LONG)
                        .setAction("去开启", v -> PermissionUtils.launchAppDetailsSettings())
                        .show();
            }

        }).request();
    }

}
