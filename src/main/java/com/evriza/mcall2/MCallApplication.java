/*
 * Sets up the app when the process starts. It first publishes itself as the singleton, then
 * installs logging and a lifecycle watcher. It then restores any saved session from SpUtil into
 * User and logs in to chat. The watcher keeps ActivityStack and currentActivity in step with the
 * screens, so other code can finish screens by name or reach the screen in front. It also keeps
 * the last live room and chat room ids in memory only, and exposes the build-time tourist mode
 * switch.
 */
package com.evriza.mcall2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.evriza.mcall2.account.LoginManager;
import com.evriza.mcall2.activity.ActivityStack;
import com.evriza.mcall2.entity.bean.LoginBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.util.SpUtil;
import com.evriza.mh.R;
import com.google.gson.Gson;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;

public class MCallApplication extends Application {

    /**
     * Set in onCreate before anything else runs, and null until then.
     */
    private static MCallApplication instance;

    /**
     * 当前显示的页面
     */
    public WeakReference<Activity> currentActivity = new WeakReference<>(null);
    /**
     * 上一次进入的直播间，"default_last_liveid" 表示没有
     */
    private String lastLiveId = "default_last_liveid";
    /**
     * 上一次加入的直播聊天室，"default_last_hxliveid" 表示没有
     */
    private String lastLiveHXId = "default_last_hxliveid";

    public static MCallApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because restoreSession calls LoginManager.loginChat, which reaches the
        // context through getInstance.
        instance = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        // Registered before any Activity is created, so every screen, the first one included, is
        // added to ActivityStack.
        registerActivityLifecycleCallbacks(new ActivityWatcher());
        restoreSession();
    }

    /**
     * Puts the stored session back into User, because the splash reads it before any login runs.
     */
    private void restoreSession() {
        String token = SpUtil.getString(this, "token");
        // No saved token means no session: User keeps its defaults and no chat login is attempted.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        User.getInstance().setUserToken(token);
        User.getInstance().setUserId(SpUtil.getString(this, "user_id"));
        String userInfo = SpUtil.getString(this, "user_info");
        if (!TextUtils.isEmpty(userInfo)) {
            // The JSON saved at login is parsed back into a LoginBean. The profile is applied only
            // when the bean holds current user info, but the first-login flag is copied either
            // way.
            LoginBean bean = new Gson().fromJson(userInfo, LoginBean.class);
            if (bean.getCurrentUserInf() != null) {
                User.getInstance().updateUser(bean);
            }
            User.getInstance().setFirstLogin(bean.isIsFirstLogin());
        }
        // Called only after the token and user id are in User, because loginChat uses them as the
        // chat credentials.
        LoginManager.getInstance().loginChat();
    }

    public Context getContext() {
        return getApplicationContext();
    }

    public String getLastLiveId() {
        return lastLiveId;
    }

    public void setLastLiveId(String lastLiveId) {
        this.lastLiveId = lastLiveId;
    }

    public String getLastLiveHXId() {
        return lastLiveHXId;
    }

    public void setLastLiveHXId(String lastLiveHXId) {
        this.lastLiveHXId = lastLiveHXId;
    }

    public boolean isTouristModeOpened() {
        // Read from a boolean resource, so the answer is fixed for a given build.
        return getResources().getBoolean(R.bool.tourist_mode);
    }

    /**
     * Keeps ActivityStack and currentActivity up to date for every screen.
     */
    private class ActivityWatcher implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Added on create and removed on destroy, so ActivityStack holds exactly the screens
            // that exist, in creation order.
            ActivityStack.getInstance().add(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Replaced on every resume and not cleared on pause, so it points at the last resumed
            // screen. The weak reference lets that screen be collected once it is destroyed.
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityStack.getInstance().remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
