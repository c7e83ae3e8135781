/*
 * Reports whether the app may post notifications. isEnabledV19 checks the app-wide switch through
 * NotificationManagerCompat, and isEnableV26 adds a check of every channel on top of that.
 */
package com.evriza.mcall2.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 通知是否打开
 */
public class NotificationUtils {

    /**
     * Android 8 起还要看每个通知渠道没有被关掉
     */
    public static boolean isEnableV26(Context context) {
        if (!isEnabledV19(context)) {
            return false;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotificationChannels exists only from API 26, so call this only on Android 8 or
        // later. An app with no channels passes, and one channel set to IMPORTANCE_NONE fails the
        // whole check.
        for (NotificationChannel channel : manager.getNotificationChannels()) {
            if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEnabledV19(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
