// Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push, not served here; no push server is reachable): only the members this app calls, written from its callers.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
