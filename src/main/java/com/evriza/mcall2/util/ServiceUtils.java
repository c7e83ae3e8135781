/*
 * Both the alarm lookup and the stop use one intent built from the service class and action.
 */
package com.evriza.mcall2.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * 轮询服务：取消按 action 定时启动它的闹钟，并停止它
 */
public class ServiceUtils {

    public static void stopPollingService(Context context, Class<?> cls, String action) {
        Intent intent = new Intent(context, cls).setAction(action);
        // FLAG_NO_CREATE only looks up an existing PendingIntent, matched on component, action and
        // request code 0. The alarm must have been set with the same three values, and null means
        // none exists.
        PendingIntent pending = PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pending != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pending);
            pending.cancel();
        }
        // The service is stopped whether or not an alarm was found.
        context.stopService(intent);
    }
}
