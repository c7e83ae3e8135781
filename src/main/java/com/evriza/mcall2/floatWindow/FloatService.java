/*
 * Tracks the overlay views in one static map keyed by type, shared by the static helpers and the
 * running service. starService sends the type in an intent, and onStartCommand adds a view only
 * when that type has none, so a repeat start changes nothing. dismiss removes one view from the
 * map and from the window, then stops the service once the map is empty. onDestroy removes
 * whatever views are still in the map.
 */
package com.evriza.mcall2.floatWindow;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evriza.mcall2.activity.LiveActivity;
import com.evriza.mcall2.activity.MainActivity;
import com.evriza.mcall2.activity.NetWorkCallWaittingActivity;
import com.evriza.mcall2.floatWindow.data.FloatWindowManager;
import com.evriza.mcall2.floatWindow.data.UserFloatState;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mh.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the app's floating windows alive while their screens are closed. Each start shows one
 * float type as a plain overlay view; a tap on it brings the type's page back, and dismissing
 * removes the view. The service stops when the last one is dismissed.
 */
public class FloatService extends Service {
    /**
     * These ints are the keys of floats and the values of the "type" extra. Any other value gets
     * the voice label and opens MainActivity.
     */
    public static final int TYPE_MUSIC = 100, TYPE_LIVE_ROOM = 200, TYPE_NET_CALL = 300;
    /**
     * Static, so it outlives any one service instance and lets callers check or dismiss floats
     * without holding a reference to the service.
     */
    private static final Map<Integer, View> floats = new HashMap<>();

    public static void starService(Context context, int type) {
        context.startService(new Intent(context, FloatService.class).putExtra("type", type));
    }

    public static boolean isNetCallFloatViewExist() {
        return floats.containsKey(TYPE_NET_CALL);
    }

    public static boolean isLiveFloatViewExist() {
        return floats.containsKey(TYPE_LIVE_ROOM);
    }

    /**
     * Uses the caller's context for WindowManager. A type with no view returns early, so a second
     * call for the same type does nothing. Example: with live and call floats both shown,
     * dismissing the call keeps the service running; dismissing live then empties the map and
     * stops it.
     */
    public static void dismiss(Context context, int type) {
        View view = floats.remove(type);
        if (view == null) {
            return;
        }
        ((WindowManager) context.getSystemService(WINDOW_SERVICE)).removeView(view);
        if (floats.isEmpty()) {
            context.stopService(new Intent(context, FloatService.class));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing intent is skipped, and a missing type extra falls back to TYPE_MUSIC.
        if (intent != null) {
            int type = intent.getIntExtra("type", TYPE_MUSIC);
            if (!floats.containsKey(type)) {
                floats.put(type, show(type));
            }
        }
        // With START_NOT_STICKY, if the process is killed the system does not recreate the service
        // unless new starts are pending, so the views are not brought back.
        return START_NOT_STICKY;
    }

    /**
     * 悬浮窗：屏幕右侧的一块，直播间、网络通话、语音各一个
     */
    private View show(int type) {
        TextView view = new TextView(this);
        view.setText(type == TYPE_LIVE_ROOM ? "直播中" : type == TYPE_NET_CALL ? "通话中" : "语音");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.pink_protocol));
        // A tap opens the type's page; the view itself stays until dismiss or onDestroy removes
        // it.
        view.setOnClickListener(v -> startActivity(pageOf(type)));
        // A 56dp square, converted to pixels for this screen.
        int size = ScreenUtils.dip2px(this, 56);
        // From API 26, apps must use TYPE_APPLICATION_OVERLAY and older systems take TYPE_PHONE.
        // FLAG_NOT_FOCUSABLE sends key input to the window behind, so the app underneath stays
        // usable.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Pinned to the right edge, centred vertically.
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(view, params);
        return view;
    }

    /**
     * 悬浮窗所属的页面：直播间（FloatWindowManager 记下的房间）、网络通话页（UserFloatState 记下的通话），
     * 语音回到播放它的首页
     */
    private Intent pageOf(int type) {
        Intent intent;
        switch (type) {
            case TYPE_LIVE_ROOM:
                // The room is read from FloatWindowManager when the user taps, so it must be set
                // whenever a live float is shown. The password is sent empty.
                intent = new Intent(this, LiveActivity.class)
                        .putExtra("liveId", String.valueOf(FloatWindowManager.getInstance().getmOnlyOneDataBean().getLiveID()))
                        .putExtra("password", "");
                break;
            case TYPE_NET_CALL:
                // Passes the NetWorkUserInfo held in UserFloatState at tap time.
                intent = new Intent(this, NetWorkCallWaittingActivity.class)
                        .putExtra("callingToUserInfo", UserFloatState.getInstance().getUserInfo());
                break;
            default:
                intent = new Intent(this, MainActivity.class);
                break;
        }
        // NEW_TASK is needed to start an activity from a Service context. REORDER_TO_FRONT brings
        // an existing instance of that activity forward instead of stacking a new one.
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any views still in the map, for example when the service is stopped from
        // outside. After dismiss has emptied the map, this loop does nothing.
        for (View view : floats.values()) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(view);
        }
        floats.clear();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null: the service is only started, never bound.
        return null;
    }
}
