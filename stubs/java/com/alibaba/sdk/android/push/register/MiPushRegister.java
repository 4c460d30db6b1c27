// Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push, not served here; no push server is reachable): only the members this app calls, written from its callers.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

/** Xiaomi auxiliary channel; there is no Xiaomi push service here, so nothing is registered. */
public class MiPushRegister {

    public static void register(Context context, String appId, String appKey) {
    }
}
