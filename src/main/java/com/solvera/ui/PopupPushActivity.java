/*
 * Opened when a push notification is tapped; it logs the event, starts MainActivity if already in
 * the stack or WelcomeActivity otherwise, passes msg=true to show messages, then finishes itself.
 */
package com.solvera.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.Map;

public class PopupPushActivity extends AndroidPopupActivity {

    final static String TAG = PopupPushActivity.class.getName();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * 推送通知被点击后跳转到MainActivity（不在栈中时跳转到WelcomeActivity）并打开消息页
     */
    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        Log.d("PopupPushActivity", "OnMiPushSysNoticeOpened title: " + title + ", content: " + summary + ", extMap: " + extraMap);

        startActivity(new Intent(this, ActivityUtils.isActivityExistsInStack(MainActivity.class)?MainActivity.class:WelcomeActivity.class).putExtra("msg",true));
        finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasFocus) {
        // Only logs the pointer-capture change; nothing else reacts to it.
        Log.d("PopupPushActivity", "onPointerCaptureChanged hasCapture: " + hasFocus);
    }

}
