// Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push, not served here; no push server is reachable): only the members this app calls, written from its callers.
package com.alibaba.sdk.android.push.huawei;

import android.content.Context;

/** Huawei auxiliary channel; there is no Huawei push service here, so nothing is registered. */
public class HuaWeiRegister {

    public static void register(Context context) {
    }
}
