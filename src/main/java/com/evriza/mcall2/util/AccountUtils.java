package com.evriza.mcall2.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evriza.mcall2.activity.BindPhoneActivity;
import com.evriza.mcall2.entity.bean.User;
import com.orhanobut.logger.Logger;

/**
 * The signed-in account: who it is, what it may do, and the screens that depend on it.
 */
public class AccountUtils {

    /**
     * 统计事件（统计服务不在本应用内，只记日志）
     */
    public static void mobclickAgent(Context context, String event) {
        Logger.d("event " + event);
    }

    public static void mobclickAgent(Context context, String event, String label) {
        Logger.d("event " + event + " " + label);
    }

    public static String getCurrentAccount() {
        return User.getInstance().getUserId();
    }

    public static int getCurrentRoleId() {
        return User.getInstance().getRoleID();
    }

    public static int getCurrentSex() {
        return User.getInstance().getSex();
    }

    // ---- 列表与资料页 (adapters) ----

    // ---- 直播 (live) ----

    // ---- 首页 (home) ----

    // ---- 我的 (drawer) ----

    // ---- 通话 (calls) ----

    /**
     * 已绑定手机号返回 true；否则打开绑定手机页并返回 false
     */
    public static boolean noPhoneToBindPhoneActivity(Activity activity) {
        if (User.getInstance().getIsMobile() == 1) {
            return true;
        }
        activity.startActivity(new Intent(activity, BindPhoneActivity.class));
        return false;
    }

    // ---- 主页与登录 (main, start) ----
}
