// Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push, not served here; no push server is reachable): only the members this app calls, written from its callers.
package com.alibaba.sdk.android.push;

import android.app.NotificationManager;
import android.content.Context;

/** Push channel without a server: registering and (un)binding an account are answered with onFailed. */
public class CloudPushService {
    private final Context context;
    private int logLevel;

    public CloudPushService(Context context) {
        this.context = context;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    /**
     * Always fails at once and never calls onSuccess; the Aliyun SDK registers the device with its
     * push server.
     */
    public void register(Context context, CommonCallback callback) {
        callback.onFailed("NO_SERVER", "no push server available");
    }

    public void bindAccount(String account, CommonCallback callback) {
        callback.onFailed("NOT_REGISTERED", "push channel not registered, cannot bind " + account);
    }

    public void unbindAccount(CommonCallback callback) {
        callback.onFailed("NOT_REGISTERED", "push channel not registered");
    }

    /** Removes the notifications this app has posted. */
    public void clearNotifications() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.cancelAll();
    }
}
