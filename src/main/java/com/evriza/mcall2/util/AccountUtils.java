package com.evriza.mcall2.util;

import android.content.Context;
import android.content.Intent;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.account.LoginManager;
import com.evriza.mcall2.activity.ActivityStack;
import com.evriza.mcall2.activity.loginAndRegister.LoginActivity;
import com.evriza.mcall2.activity.loginAndRegister.VisitorLoginActivity;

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

    // ---- 主页与登录 (main, start) ----

    /**
     * 未登录时去游客登录页，fromPage 记入统计
     */
    public static void toVisitorLoginActivity(String fromPage) {
        Context context = MCallApplication.getInstance().getContext();
        Intent intent = new Intent(context, VisitorLoginActivity.class);
        intent.putExtra("visitorloginactivity_frompage", fromPage);
        intent.putExtra("from_visitor", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 退出登录；toLogin 为 true 时关闭其他页面，打开登录页
     */
    public static void logout(boolean toLogin) {
        LoginManager.getInstance().logout();
        if (toLogin) {
            ActivityStack.getInstance().finishOther(LoginActivity.class.getSimpleName());
            LoginActivity.openLoginActivity(MCallApplication.getInstance().getContext(), false);
        }
    }
}
