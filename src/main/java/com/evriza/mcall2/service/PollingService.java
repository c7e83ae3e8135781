/*
 * onCreate queues the poll Runnable at once, and each run reposts itself after PERIOD, so the loop
 * lasts for the life of the service. onDestroy removes the pending run to end the loop. While the
 * user is signed out, runs post nothing but keep the loop alive.
 */
package com.evriza.mcall2.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 轮询：登录后每隔 PERIOD 在主线程发出 "system_red_dot"（我的页面刷新红点和资料）和
 * "refresh_red"（底部菜单刷新未读数）
 */
public class PollingService extends Service {
    /**
     * 30 * 1000 ms is 30 seconds between runs.
     */
    static final long PERIOD = 30 * 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (!User.getInstance().isSignOut()) {
                EventBus.getDefault().post(new MessageEvent("system_red_dot"));
                EventBus.getDefault().post(new MessageEvent("refresh_red"));
            }
            // Reposting even when signed out lets events resume by themselves after the next
            // login, without restarting the service.
            handler.postDelayed(this, PERIOD);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        handler.post(poll);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(poll);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
