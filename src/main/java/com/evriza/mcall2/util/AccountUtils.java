/*
 * Static helpers that read the User singleton for id, role, sex and flags, and turn role, live
 * type and call status codes into tags and labels. Most of them open screens through
 * MCallFragmentActivity.start with extras. Entering a live room first checks the floating window's
 * room and may hand the choice to the home screen through an EventBus event instead of opening the
 * room. Statistic events only go to the log.
 */
package com.evriza.mcall2.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.account.LoginManager;
import com.evriza.mcall2.activity.ActivityStack;
import com.evriza.mcall2.activity.ApplyAnchorActivity;
import com.evriza.mcall2.activity.BindPhoneActivity;
import com.evriza.mcall2.activity.EditUserInfoActivity;
import com.evriza.mcall2.activity.LiveActivity;
import com.evriza.mcall2.activity.MyTaskActivity;
import com.evriza.mcall2.activity.SetCallTimeActivity;
import com.evriza.mcall2.activity.UserInfoActivity;
import com.evriza.mcall2.activity.loginAndRegister.LoginActivity;
import com.evriza.mcall2.activity.loginAndRegister.VisitorLoginActivity;
import com.evriza.mcall2.entity.bean.ApplyListBean;
import com.evriza.mcall2.entity.bean.LiveDetailBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.floatWindow.data.FloatWindowManager;
import com.evriza.mcall2.media.AudioEngine;
import com.evriza.mh.R;
import com.orhanobut.logger.Logger;
import org.greenrobot.eventbus.EventBus;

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
        // Writes to the log only; the context is not used.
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
    // 角色 RoleID：1 普通用户，2 咨询师，3 特约主播，4 专家，7 特约咨询师
    // 直播类型 LiveType：0 不是主播，1 主播，2 官方主播，3 特约主播（与角色 3 同值）
    // 通话状态 CallStatus：2 通话中，0、5 勿扰，其余空闲

    public static boolean isAngel(int roleId) {
        // Roles 2 and 7 both count as counsellors, so tags and labels treat them alike.
        return roleId == 2 || roleId == 7;
    }

    public static boolean isSpecialist(int roleId) {
        return roleId == 4;
    }

    public static boolean isSpeciallyInviteAnchor(int roleIdOrLiveType) {
        // Takes either a role id or a live type, because both use 3 for the same kind of anchor.
        return roleIdOrLiveType == 3;
    }

    public static boolean isSpecialAnchor(int liveType) {
        return liveType == 2;
    }

    public static boolean currentUserIsAnchor() {
        // Any positive live type counts: 1, 2 and 3 are all anchors.
        return User.getInstance().getLiveType() > 0;
    }

    /**
     * 送审用的账号（审核开关打开），不显示价格
     */
    public static boolean isTestAccount() {
        return User.getInstance().isCheckSwitch();
    }

    public static void showAgeSexTag(int age, int sex, TextView tag) {
        tag.setText(String.valueOf(age));
        // Only sex 1 gets the blue man background and icon; any other value gets the woman
        // drawables.
        tag.setBackgroundResource(sex == 1 ? R.drawable.tag_man_blue : R.drawable.tag_age_sex);
        // The icon goes on the left only.
        tag.setCompoundDrawablesWithIntrinsicBounds(sex == 1 ? R.drawable.item_man : R.drawable.item_woman, 0, 0, 0);
    }

    /**
     * 身份角标：专家、咨询师（带等级），其他人不显示
     */
    public static void showAngleTag(int sex, int roleId, int userLevel, TextView tag) {
        // Specialist is checked first. For example, role 4 gives "专家", roles 2 and 7 give "咨询师",
        // and every other role hides the tag.
        String text = isSpecialist(roleId) ? "专家" : isAngel(roleId) ? "咨询师" : null;
        if (text == null) {
            tag.setVisibility(View.GONE);
            return;
        }
        tag.setVisibility(View.VISIBLE);
        // The level is added only when positive: role 7 with level 3 shows "咨询师 Lv3", and with
        // level 0 just "咨询师".
        tag.setText(userLevel > 0 ? text + " Lv" + userLevel : text);
        tag.setBackgroundResource(sex == 1 ? R.drawable.tag_man_blue : R.drawable.tag_age_sex);
    }

    public static void showCallStatusOfMyPage(int callStatus, ImageView view) {
        // Only status 2 shows the in-call image; every other status shows the idle image.
        view.setImageResource(callStatus == 2 ? R.drawable.out_ing : R.drawable.no_call);
    }

    /**
     * 多人通话能否邀请：空闲才可以
     */
    public static boolean getMulticallUserState(int callStatus) {
        // For example, status 1 returns true, while 0, 2 and 5 return false.
        return callStatus != 0 && callStatus != 2 && callStatus != 5;
    }

    public static String getMulticallUserState(Context context, int callStatus, boolean selected) {
        if (!getMulticallUserState(callStatus)) {
            // A busy status gives "通话中" for 2 and "勿扰" for 0 and 5; free users get the add label,
            // depending on whether they are selected.
            return callStatus == 2 ? "通话中" : "勿扰";
        }
        return selected ? "已添加" : "添加";
    }

    public static void toUserInfoActivity(Context context, String userId, String from) {
        // Uses isFree false and type 0.
        toUserInfoActivity(context, userId, false, from, 0);
    }

    /**
     * 打开用户资料页；isFree：从免费通话列表进入
     */
    public static void toUserInfoActivity(Context context, String userId, boolean isFree, String from, int type) {
        // from only labels the logged event; it is not put into the intent.
        mobclickAgent(context, "user_info", from);
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("isFree", isFree);
        intent.putExtra("type", type);
        MCallFragmentActivity.start(context, intent);
    }

    // ---- 直播 (live) ----

    /**
     * 进入直播间，liveId 为空时进入自己的直播间
     */
    public static void joinLiveRoom(Context context, String liveId) {
        // A null or empty liveId means the user's own room.
        String target = TextUtils.isEmpty(liveId) ? User.getInstance().getLiveId() : liveId;
        // 还在另一个直播间里开播、连线或申请连线：先由首页确认退出
        LiveDetailBean.OnlyOneDataBean room = FloatWindowManager.getInstance().getmOnlyOneDataBean();
        // The check applies only while in a room that the floating window holds, and only when the
        // target is a different room; re-entering the same room goes straight through.
        if (isUserInLiveRoom() && room != null && !String.valueOf(room.getLiveID()).equals(target)) {
            // pageId is 1 when the user owns the current room, 2 when connected, 3 when applying,
            // and 0 otherwise; 0 falls through and opens the target directly.
            int pageId = room.getUserID().equals(User.getInstance().getUserId()) ? 1
                    : FloatWindowManager.getInstance().isConnect() ? 2 : FloatWindowManager.getInstance().isApply() ? 3 : 0;
            if (pageId > 0) {
                // The target must be numeric, since it is parsed here. Returning leaves the
                // decision and the room switch to the event's subscriber.
                EventBus.getDefault().post(new MessageEvent("live_apply_code", pageId, Integer.parseInt(target)));
                return;
            }
        }
        // Normal entry sends an empty password.
        getLiveDetailByPsw(context, target, "");
    }

    /**
     * 打开直播间页面，由它向服务器取直播间详情（带密码）
     */
    public static void getLiveDetailByPsw(Context context, String liveId, String password) {
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("liveId", liveId);
        intent.putExtra("password", password);
        MCallFragmentActivity.start(context, intent);
    }

    /**
     * 在直播间中：进入时记下直播间，离开时记为 "default_last_liveid"
     */
    public static boolean isUserInLiveRoom() {
        // The value "default_last_liveid" marks no room; any other stored id counts as being
        // inside one.
        return !"default_last_liveid".equals(MCallApplication.getInstance().getLastLiveId());
    }

    public static boolean isUserInRoom() {
        return isUserInLiveRoom();
    }

    /**
     * 停止播放直播间里主播和连线用户的声音；includeSelf 时自己在其中的推流也停止
     */
    public static void stopAllStreamID(LiveDetailBean.OnlyOneDataBean bean, boolean includeSelf) {
        // The list holds the host first, then each connected user; a null connection list adds
        // nothing.
        List<String> userIds = new ArrayList<>();
        userIds.add(bean.getUserID());
        if (bean.getConnctionList() != null) {
            for (ApplyListBean lineUser : bean.getConnctionList()) {
                userIds.add(lineUser.getUserID());
            }
        }
        for (String userId : userIds) {
            // Other users' streams stop playing. The user's own entry stops publishing only when
            // includeSelf is set: with host A, line user B and self, A and B stop playing, and
            // self stops only with includeSelf.
            if (!userId.equals(User.getInstance().getUserId())) {
                AudioEngine.getInstance().stopPlay(userId);
            } else if (includeSelf) {
                AudioEngine.getInstance().stopPublish();
            }
        }
    }

    // ---- 首页 (home) ----

    public static void toApplyAnchorActivity(Context context) {
        toApplyAnchor(context, 1);
    }

    public static void toApplyReasonActivity(Context context) {
        toApplyAnchor(context, 2);
    }

    public static void toApplyAuthorCheckingActivity(Context context) {
        toApplyAnchor(context, 3);
    }

    /**
     * The three public entry points differ only in the "mode" extra, 1, 2 or 3, read by
     * ApplyAnchorActivity.
     */
    private static void toApplyAnchor(Context context, int mode) {
        Intent intent = new Intent(context, ApplyAnchorActivity.class);
        intent.putExtra("mode", mode);
        MCallFragmentActivity.start(context, intent);
    }

    // ---- 我的 (drawer) ----

    public static void toEditUserInfoActivity(Context context) {
        toDrawerScreen(context, EditUserInfoActivity.class);
    }

    public static void toMyTaskActivity(Context context) {
        toDrawerScreen(context, MyTaskActivity.class);
    }

    public static void toSetCallTimeActivity(Context context) {
        toDrawerScreen(context, SetCallTimeActivity.class);
    }

    private static void toDrawerScreen(Context context, Class<?> screen) {
        // Opens the screen with no extras.
        MCallFragmentActivity.start(context, new Intent(context, screen));
    }

    // ---- 通话 (calls) ----

    /**
     * 已绑定手机号返回 true；否则打开绑定手机页并返回 false
     */
    public static boolean noPhoneToBindPhoneActivity(Activity activity) {
        // Only the value 1 counts as bound; any other value opens the bind screen from the given
        // activity.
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
        // Uses the application context, so the intent needs FLAG_ACTIVITY_NEW_TASK to start an
        // activity from outside an activity.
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
        // The session is always cleared. toLogin then finishes every other screen by its simple
        // name and opens the login page.
        LoginManager.getInstance().logout();
        if (toLogin) {
            ActivityStack.getInstance().finishOther(LoginActivity.class.getSimpleName());
            LoginActivity.openLoginActivity(MCallApplication.getInstance().getContext(), false);
        }
    }
}
