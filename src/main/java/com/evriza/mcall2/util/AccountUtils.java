package com.evriza.mcall2.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.account.LoginManager;
import com.evriza.mcall2.activity.ActivityStack;
import com.evriza.mcall2.activity.BindPhoneActivity;
import com.evriza.mcall2.activity.LiveActivity;
import com.evriza.mcall2.activity.loginAndRegister.LoginActivity;
import com.evriza.mcall2.activity.loginAndRegister.VisitorLoginActivity;
import com.evriza.mcall2.entity.bean.ApplyListBean;
import com.evriza.mcall2.entity.bean.LiveDetailBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.media.AudioEngine;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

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
    // 直播类型 LiveType：0 不是主播，1 主播，2 官方主播，3 特约主播（与角色 3 同值）

    public static boolean isSpeciallyInviteAnchor(int roleIdOrLiveType) {
        return roleIdOrLiveType == 3;
    }

    public static boolean isSpecialAnchor(int liveType) {
        return liveType == 2;
    }

    // ---- 直播 (live) ----

    /**
     * 进入直播间，liveId 为空时进入自己的直播间
     */
    public static void joinLiveRoom(Context context, String liveId) {
        getLiveDetailByPsw(context, TextUtils.isEmpty(liveId) ? User.getInstance().getLiveId() : liveId, "");
    }

    /**
     * 打开直播间页面，由它向服务器取直播间详情（带密码）
     */
    public static void getLiveDetailByPsw(Context context, String liveId, String password) {
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("liveId", liveId);
        intent.putExtra("password", password);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 在直播间中：进入时记下直播间，离开时记为 "default_last_liveid"
     */
    public static boolean isUserInLiveRoom() {
        return !"default_last_liveid".equals(MCallApplication.getInstance().getLastLiveId());
    }

    public static boolean isUserInRoom() {
        return isUserInLiveRoom();
    }

    /**
     * 停止播放直播间里主播和连线用户的声音；includeSelf 时自己在其中的推流也停止
     */
    public static void stopAllStreamID(LiveDetailBean.OnlyOneDataBean bean, boolean includeSelf) {
        List<String> userIds = new ArrayList<>();
        userIds.add(bean.getUserID());
        if (bean.getConnctionList() != null) {
            for (ApplyListBean lineUser : bean.getConnctionList()) {
                userIds.add(lineUser.getUserID());
            }
        }
        for (String userId : userIds) {
            if (!userId.equals(User.getInstance().getUserId())) {
                AudioEngine.getInstance().stopPlay(userId);
            } else if (includeSelf) {
                AudioEngine.getInstance().stopPublish();
            }
        }
    }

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
