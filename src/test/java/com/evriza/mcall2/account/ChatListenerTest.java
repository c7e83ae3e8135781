/*
 * End-to-end checks of what reaches a signed-in user on the main screen. They cover the broadcast
 * when another user goes live, the daily sign-in popup and its confirm dialog, the unread chat
 * badge, and the return to the login screen when the same account logs in elsewhere. A second test
 * covers the low-balance warning on a network call and the wealth level after hanging up. Each
 * test goes through the real login screen against StubServer, while the other account's actions
 * are posted to the server with TestSupport.post.
 */
package com.evriza.mcall2.account;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.TestSupport;
import com.evriza.mcall2.activity.MainActivity;
import com.evriza.mcall2.activity.NetWorkCallWaittingActivity;
import com.evriza.mcall2.activity.loginAndRegister.LoginActivity;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.dialog.UserUpdateDialog;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.floatWindow.FloatService;
import com.evriza.mcall2.server.StubServer;
import com.evriza.mcall2.util.SpUtil;
import com.evriza.mh.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatListenerTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // The startup chain shows only the day's sign-in.
        server.state.getAsJsonObject("appVersion").addProperty("Version", "1.0.0");
        SpUtil.putBoolean(MCallApplication.getInstance(), "is_first_in_talk_chat", false);
        SpUtil.putBoolean(MCallApplication.getInstance(), "is_have_show_show_notifications_dialog", true);
    }

    @After
    public void tearDown() {
        LoginManager.getInstance().logout();
        server.stop();
    }

    /** 13800000001 signs in on the login screen and reaches the main screen. */
    private MainActivity signIn() throws Exception {
        // Uses the seeded account 13800000001. The login screen should start MainActivity once the
        // server accepts it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edit_pwd)).setText("abc123");
        login.findViewById(R.id.btn_login).performClick();
        // A one-element array lets the lambda keep what it found. getNextStartedActivity consumes
        // the intent, so the first non-null read must be stored.
        Intent[] main = new Intent[1];
        TestSupport.waitFor(() -> (main[0] = shadowOf(login).getNextStartedActivity()) != null);
        // MainActivity is built from the login's own intent, so it receives whatever extras the
        // login passed on.
        return Robolectric.buildActivity(MainActivity.class, main[0]).setup().get();
    }

    private static String latestDialogText() {
        // Reads the message view of whichever dialog Robolectric saw last. Callers must first wait
        // until the expected dialog type is showing.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_message)).getText().toString();
    }

    @Test
    public void theServersNoticesAndAnotherLoginReachTheMainScreen() throws Exception {
        MainActivity main = signIn();
        // The second account's token, used below to act as that user.
        String token = TestSupport.post(server, "Login", "Account", "13800000002", "PassWord", "qwe456").get("Token").getAsString();

        TestSupport.post(server, "UserLiveStart", "UserID", "10002", "Token", token, "LiveID", "501");
        // The banner is the second child of livePushView. isShown is only true once the banner and
        // every parent are visible.
        TextView banner = (TextView) ((ViewGroup) main.findViewById(R.id.livePushView)).getChildAt(1);
        TestSupport.waitFor(() -> banner.isShown());
        assertEquals("阿哲 正在直播：深夜电台，点击进入", banner.getText().toString());

        // waitFor only runs tasks that are already due. Advancing the looper clock by 500 ms also
        // lets delayed tasks run, which the popup needs before it appears.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        PopupWindow[] signIn = new PopupWindow[1];
        TestSupport.waitFor(() -> (signIn[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null);
        signIn[0].getContentView().findViewById(R.id.btn_sign).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("恭喜完成任务：每日签到", latestDialogText());

        TestSupport.post(server, "ChatSend", "UserID", "10002", "Token", token, "ToUserID", "10001", "Text", "在吗");
        // The badge is the second child of the third item in the footer menu.
        TextView chatBadge = (TextView) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.rl_footMenu)).getChildAt(2)).getChildAt(1);
        TestSupport.waitFor(() -> chatBadge.isShown());
        assertEquals("1", chatBadge.getText().toString());

        // Logging the first account in again from outside the app should end this session.
        TestSupport.post(server, "Login", "Account", "13800000001", "PassWord", "abc123");
        Intent[] next = new Intent[1];
        // Started activities other than LoginActivity are consumed and skipped. Polling continues
        // until the login screen itself is started.
        TestSupport.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null && LoginActivity.class.getName().equals(next[0].getComponent().getClassName()));
        assertTrue(User.getInstance().isSignOut());
    }

    @Test
    public void aNetCallOnALowBalanceWarnsAndItsChargeRaisesTheWealthLevel() throws Exception {
        // Lowers the caller's balance before signing in, so the app loads the low balance.
        StubServer.find(server.state.getAsJsonArray("users"), "UserID", "10001").addProperty("TotalCanUseCash", 5);
        signIn();
        // The call's float, which the call page leaves when the user goes back to the app.
        org.robolectric.android.controller.ServiceController<FloatService> callFloat = Robolectric.buildService(FloatService.class,
                new Intent().putExtra("type", FloatService.TYPE_NET_CALL)).create().startCommand(0, 1);
        Intent call = new Intent(RuntimeEnvironment.getApplication(), NetWorkCallWaittingActivity.class)
                .putExtra("callingToUserInfo", new Gson().fromJson("{\"ToNum\":\"10002\",\"ToNick\":\"阿哲\"}", NetWorkUserInfo.class));
        NetWorkCallWaittingActivity page = Robolectric.buildActivity(NetWorkCallWaittingActivity.class, call).setup().get();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("您的余额仅够通话1分钟，请及时充值", latestDialogText());

        // Hanging up ends the call and charges for it. Level 6 is what that charge brings the
        // caller to on this server.
        page.findViewById(R.id.btn_hang_up).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UserUpdateDialog);
        assertEquals(6, User.getInstance().getUserWealthLevel());
        // Destroys the float service so it does not outlive the test.
        callFloat.destroy();
    }
}
