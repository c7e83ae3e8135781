/*
 * Sits between callers and FloatService. createFloat only checks the overlay permission and posts
 * the result with the type; starting the service is left to whoever receives the event. The
 * dismiss helpers use the context from MCallApplication, so they need no Activity.
 */
package com.evriza.mcall2.floatWindow;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.entity.event.FloatingPermissionEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Opens and closes the floating windows. Opening asks for the overlay permission and answers
 * with a FloatingPermissionEvent of the type; the receiver then starts FloatService.
 */
public class FloatWindowHelper {

    public static void createFloat(Activity activity, int type) {
        // Before API 23 overlays need no runtime grant, so the result is always true there.
        boolean granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity);
        EventBus.getDefault().post(new FloatingPermissionEvent(type, granted));
    }

    public static void dismissNetCallFloatView() {
        FloatService.dismiss(MCallApplication.getInstance().getContext(), FloatService.TYPE_NET_CALL);
    }

    public static void dismissLiveRoomFloatView() {
        FloatService.dismiss(MCallApplication.getInstance().getContext(), FloatService.TYPE_LIVE_ROOM);
    }
}
