/*
 * Builds and posts update notifications: download progress in a custom layout or in the standard
 * template, a finished message, and one whose tap opens an APK file. init must run first, because
 * it stores the context, gets the NotificationManager and creates the Notification.Builder that
 * the other methods change and rebuild. Every post uses id 1024, so each one replaces the
 * notification shown before it.
 */
package com.solvera.model.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.solvera.R;
import com.solvera.utils.TimeUtil;
import com.solvera.utils.resources.BitmapUtils;

import java.io.File;

public class UpdateNotify {
    public static final String name = "channel_name_1";
    public static final String id = "channel_1";

    private NotificationManager mNotificationManager;

    private Notification.Builder mBuilder;
    private Context context;

    public void init(Context context) {
        this.context = context;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26, and creating one with an id that already exists adds no
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH));
            mBuilder = new Notification.Builder(context, id);
        } else {
            mBuilder = new Notification.Builder(context);
        }

        // Every notification starts with these settings: the init-time timestamp, a tap action
        // wrapping an empty Intent, high priority and the app icon.
        mBuilder.setWhen(System.currentTimeMillis())
                .setContentIntent(PendingIntent.getActivity(context, 1, new Intent(), 0))
                .setPriority(Notification.PRIORITY_HIGH)
                .setSmallIcon(R.mipmap.app_icon);
    }

    /**
     * The ticket fills both the title and the ticker, customMsg fills the status line, and the
     * current time prints as HH:mm. A progress of 42 shows "42%", and a bar filled to 42 of 100 is
     * made visible only when isShow is true.
     */
    public void showCustomProgressNotify(String customMsg, int progress, boolean isShow, String ticket) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.view_custom_progress);
        views.setImageViewResource(R.id.custom_progress_icon, R.mipmap.app_icon);
        views.setTextViewText(R.id.tv_custom_progress_title, ticket);
        views.setTextViewText(R.id.tv_custom_progress_status1, customMsg);
        views.setTextViewText(R.id.tv_custom_progress_status, progress + "%");
        views.setTextViewText(R.id.tv_time, TimeUtil.Long2StrFormat(System.currentTimeMillis(), "HH:mm"));
        if (isShow) {
            views.setProgressBar(R.id.custom_progressbar, 100, progress, false);
            views.setViewVisibility(R.id.custom_progressbar, View.VISIBLE);
        }
        mBuilder.setDefaults(8).setContent(views)
                .setContentIntent(PendingIntent.getActivity(context, 1, new Intent(), 0))
                .setTicker(ticket);
        Notification notification = mBuilder.build();
        notification.contentView = views;
        mNotificationManager.notify(1024, notification);
    }

    /**
     * setContent(null) drops any custom view left on the shared builder, and setOnlyAlertOnce
     * keeps repeated posts under the same id from alerting again.
     */
    public void showProgressNotify(String customMsg, String status, int progress) {
        mBuilder.setSmallIcon(R.mipmap.app_icon)
                .setContentTitle(customMsg).setContentText(status)
                .setProgress(100, progress, false).setContent(null)
                .setDefaults(8).setOnlyAlertOnce(true)
                .setContentIntent(PendingIntent.getActivity(context, 1, new Intent(), 0)).setAutoCancel(false)
                .setTicker(customMsg);
        Notification notification = mBuilder.build();
        mNotificationManager.notify(1024, notification);
    }

    /**
     * Changes only the bar value on the builder as it was last set up. The null check makes this
     * do nothing before init.
     */
    public void updateProgressNotify(int progress) {
        if (mBuilder != null) {
            mBuilder.setProgress(100, progress, false);
            mNotificationManager.notify(1024, mBuilder.build());
        }
    }

    public void showResult(String customMsg, String status) {
        mBuilder.setSmallIcon(R.mipmap.app_icon)
                .setContentTitle(customMsg).setContentText(status).setContent(null)
                .setDefaults(1).setContentIntent(PendingIntent.getActivity(context, 1, new Intent(), 0))
                .setAutoCancel(true).setTicker(customMsg);
        Notification notification = mBuilder.build();
        mNotificationManager.notify(1024, notification);
    }

    public void showNotifiOpenAPK(String customMsg, String status, String filepath) {
        // Re-running init replaces the builder, so progress and custom content from earlier calls
        // are not carried over. It uses the context stored by an earlier init.
        init(context);

        mBuilder.setSmallIcon(R.mipmap.app_icon)
                .setContentTitle(customMsg).setContentText(status).setContent(null)
                .setDefaults(1).setContentIntent(PendingIntent.getActivity(context, 1, new Intent(), 0))
                .setAutoCancel(true).setTicker(customMsg);

        File file = new File(filepath);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        BitmapUtils.setApkUri(intent, file);

        // Request code 0 with FLAG_UPDATE_CURRENT updates the extras of a matching existing
        // PendingIntent. This replaces the content intent set above.
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pending);
        Notification notification = mBuilder.build();
        mNotificationManager.notify(1024, notification);
    }
}
