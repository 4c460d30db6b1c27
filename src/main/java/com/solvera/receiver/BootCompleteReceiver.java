/*
 * Starts the background NetIntentService on every broadcast it receives, without checking the
 * intent's action.
 */
package com.solvera.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvera.service.NetIntentService;

/**
 * 开机、亮屏时重新拉起后台上传服务
 */
public class BootCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NetIntentService.startService(context);
    }
}
