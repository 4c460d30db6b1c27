// Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push, not served here; no push server is reachable): only the members this app calls, written from its callers.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Opened when a push notification is tapped: reads the extras "title", "summary" and "extraMap"
 * (a HashMap<String, String>) and hands them to onSysNoticeOpened.
 */
public abstract class AndroidPopupActivity extends Activity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, String> extraMap = (HashMap<String, String>) getIntent().getSerializableExtra("extraMap");
        onSysNoticeOpened(getIntent().getStringExtra("title"), getIntent().getStringExtra("summary"),
                extraMap == null ? new HashMap<>() : extraMap);
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
