package com.evriza.mcall2.floatWindow;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the app's floating windows alive while their screens are closed. Each start adds one
 * float type; the service stops when the last one is dismissed.
 */
public class FloatService extends Service {
    public static final int TYPE_MUSIC = 100, TYPE_LIVE_ROOM = 200, TYPE_NET_CALL = 300;
    private static final Set<Integer> floats = new HashSet<>();

    public static void starService(Context context, int type) {
        context.startService(new Intent(context, FloatService.class).putExtra("type", type));
    }

    public static boolean isNetCallFloatViewExist() {
        return floats.contains(TYPE_NET_CALL);
    }

    public static boolean isLiveFloatViewExist() {
        return floats.contains(TYPE_LIVE_ROOM);
    }

    public static void dismiss(Context context, int type) {
        if (floats.remove(type) && floats.isEmpty()) {
            context.stopService(new Intent(context, FloatService.class));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            floats.add(intent.getIntExtra("type", TYPE_MUSIC));
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        floats.clear();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
