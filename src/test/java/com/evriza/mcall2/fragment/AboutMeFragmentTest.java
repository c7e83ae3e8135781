/*
 * Robolectric tests for the account drawer fragment against the StubServer. Each test signs a user
 * in, or not, hosts AboutMeFragment in a plain FragmentActivity, then reads profile text, clicks
 * entries and checks the screens, dialogs, toasts, red dots and server state that result. Server
 * data lives in server.state as live JSON, so editing a user through user() changes what later
 * replies carry. Most UI updates arrive after a server reply, so the tests poll with
 * TestSupport.waitFor instead of asserting at once.
 */
package com.evriza.mcall2.fragment;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evriza.mcall2.TestSupport;
import com.evriza.mcall2.account.LoginManager;
import com.evriza.mcall2.activity.*;
import com.evriza.mcall2.activity.loginAndRegister.VisitorLoginActivity;
import com.evriza.mcall2.dialog.ConfirmDialog2;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.server.StubServer;
import com.evriza.mh.R;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutMeFragmentTest {
    private StubServer server;
    /**
     * tearDown destroys this controller, so every test must call show() first.
     */
    private ActivityController<FragmentActivity> controller;
    private View root;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        controller.destroy();
        server.stop();
    }

    /**
     * Returns the server's own user object rather than a copy, so changes made here reach later
     * replies.
     */
    private JsonObject user(String id) {
        return StubServer.find(server.state.getAsJsonArray("users"), "UserID", id);
    }

    /** Signs userId in (null: signed out) and shows the drawer. */
    private void show(String userId) throws Exception {
        if (userId != null) {
            TestSupport.signIn(server, userId);
        }
        // commitNow attaches the fragment synchronously, so getView() below is non-null at once.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        AboutMeFragment fragment = AboutMeFragment.newInstance(1);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        root = fragment.getView();
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Idles first so listeners or data posted by earlier replies are in place. It then polls
     * because some entries start a screen only after a server reply. The array slot lets the
     * lambda store the intent it found.
     */
    private Intent click(int id) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(id).performClick();
        Intent[] started = new Intent[1];
        TestSupport.waitFor(() -> (started[0] = shadowOf(controller.get()).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void showsTheUsersProfileFromTheServer() throws Exception {
        TestSupport.signIn(server, "10001");
        // Set before show() so the first profile reply already carries these counts.
        user("10001").addProperty("FansCount", 35);
        user("10001").addProperty("CanUseScore", 321);
        show("10001");
        // The VIP line is filled from the profile reply, so non-empty text means the reply has
        // been applied.
        TestSupport.waitFor(() -> text(R.id.tv_vip_info).length() > 0);

        assertEquals("小雨", text(R.id.txt_name));
        assertEquals("小雨", text(R.id.txt_title));
        assertEquals("860001", text(R.id.tv_my_num));
        // The balance is expected with two decimals and the currency suffix.
        assertEquals("128.50声币", text(R.id.tv_my_account));
        assertEquals("321积分", text(R.id.tv_my_integral));
        assertEquals("6", text(R.id.txt_mine_send_num));
        assertEquals("35", text(R.id.txt_fansNum));
        assertEquals("12", text(R.id.txt_attentionNum));
        assertEquals("56", text(R.id.txt_visitNum));
        assertEquals("2027-06-30到期", text(R.id.tv_vip_info));
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        show("10001");
        // Each pair maps a clickable view to the activity it must open. click() consumes exactly
        // one started intent per entry.
        Object[][] entries = {
                {R.id.img_head, MyInformationActivity.class}, {R.id.rl_base_info, MyInformationActivity.class},
                {R.id.rl_dollar, MyBalanceActivity.class}, {R.id.rl_myInfo, EditUserInfoActivity.class},
                {R.id.txt_fans, MyFansActivity.class}, {R.id.txt_fansNum, MyFansActivity.class},
                {R.id.rl_fan, MyFansActivity.class}, {R.id.txt_attention, MyAttentionActivity.class},
                {R.id.txt_attentionNum, MyAttentionActivity.class}, {R.id.rl_attention, MyAttentionActivity.class},
                {R.id.rl_visit, VisitorsActivity.class}, {R.id.rl_mine_send, MinePublishActivity.class},
                {R.id.rl_recommend, ShareAngleActivity.class}, {R.id.rl_myLike, QuestionnaireActivity.class},
                {R.id.rl_invitation, InvitationPrizeActivity.class}, {R.id.rl_myLevel, UserLevelActivity.class},
                {R.id.rl_group_chat, GroupChatActivity.class}, {R.id.rl_apply_volunteer, ApplyVolunteerActivity.class},
                {R.id.rl_liveSetting, LiveSettingsActivity.class}, {R.id.rl_applyAngel, AngelIntroductionActivity.class},
                {R.id.img_setting, SettingActivity.class}, {R.id.rl_my_task, MyTaskActivity.class},
                {R.id.rl_attireMall, HorseMallActivity.class}, {R.id.rl_help, OpinionFeedBackActivity.class},
                {R.id.txt_tall_time, SetCallTimeActivity.class}, {R.id.rl_callSetting, SetCallTimeActivity.class},
                {R.id.layout_single_setting, SingleSettingActivity.class}, {R.id.txt_vip, VipOpenActivity.class},
                {R.id.rl_vip, VipOpenActivity.class}, {R.id.rl_account, AngelBillActivity.class},
                {R.id.rl_my_integral, MyIntegralActivity.class}};
        for (Object[] entry : entries) {
            Intent started = click((int) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
            // the screen itself opens
            assertNotNull(Robolectric.buildActivity((Class<FragmentActivity>) entry[1], started).setup().get()
                    .findViewById(R.id.txt_title));
        }
        // 咨询师、特约咨询师和专家进入各自的管理页
        Object[][] roles = {{2, MyGradeActivity.class}, {7, SpecialAngelGradeActivity.class}, {4, MyGradeActivity.class}};
        // The role ID is set on the local User singleton, not on the server, and it alone changes
        // which screen rl_applyAngel opens.
        for (Object[] role : roles) {
            User.getInstance().setRoleID((int) role[0]);
            assertEquals(((Class<?>) role[1]).getName(), click(R.id.rl_applyAngel).getComponent().getClassName());
        }
    }

    @Test
    public void specialAnchorAdjustsTheFeeOnTheServer() throws Exception {
        show("10001");
        // Role 3 makes the same entry open a fee dialog instead of a screen.
        User.getInstance().setRoleID(3);
        root.findViewById(R.id.rl_applyAngel).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog2);

        ((EditText) dialog.findViewById(R.id.edt_fee)).setText("0");
        dialog.findViewById(R.id.btn_yes).performClick();
        // A fee of 0 is rejected with a toast, and the dialog stays open.
        TestSupport.waitFor(() -> "请输入正确的咨询费".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edt_fee)).setText("12");
        dialog.findViewById(R.id.btn_yes).performClick();
        TestSupport.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        // A delta of 0 requires exactly the fee that was typed.
        assertEquals(12, user("10001").get("FeeAmount").getAsDouble(), 0);
    }

    @Test
    public void redDotsFollowTheServersUnreadCounts() throws Exception {
        show("10001");
        // The event makes the fragment ask the server for unread counts. The first reply shows new
        // fans only.
        EventBus.getDefault().post(new MessageEvent("system_red_dot"));
        TestSupport.waitFor(() -> root.findViewById(R.id.img_newFans).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.img_newVisits).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.img_my_task_tips).getVisibility());

        // These edits change the server's counts, but the drawer shows them only after the next
        // event.
        JsonObject unread = server.state.getAsJsonObject("unread").getAsJsonObject("10001");
        unread.addProperty("NewFans", 0);
        unread.addProperty("NewVisitor", 3);
        unread.addProperty("TaskNoGet", 1);
        assertEquals(View.GONE, root.findViewById(R.id.img_rl_attireMall).getVisibility());
        // a third new user gives 10001's 考米号 as invite code: the server's new mount shows the mall dot at once
        LoginManager.getInstance().loginChat();
        // Each visitor signs in with a new UnionID, then finishes registration using 10001's
        // number, as shown in tv_my_num, as the invite code.
        for (String union : new String[]{"wx-1", "wx-2", "wx-3"}) {
            JsonObject login = TestSupport.post(server, "OtherLogin", "UnionID", union);
            TestSupport.post(server, "AfterOtherRegister", "UserID", login.getAsJsonObject("CurrentUserInf").get("UserID").getAsString(),
                    "Token", login.get("Token").getAsString(), "PassWord", "pw1234", "Birthday", "2000-01-01", "InviteCode", "860001");
        }
        // No red-dot event is posted before this wait, so the mall dot is not driven by the
        // unread-count request.
        TestSupport.waitFor(() -> root.findViewById(R.id.img_rl_attireMall).getVisibility() == View.VISIBLE);
        EventBus.getDefault().post(new MessageEvent("system_red_dot"));
        TestSupport.waitFor(() -> root.findViewById(R.id.img_newVisits).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.img_newFans).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.img_my_task_tips).getVisibility());
        // a new mount: the mall dot, and the count the foot menu adds up
        assertEquals(View.VISIBLE, root.findViewById(R.id.img_rl_attireMall).getVisibility());
        // getMallRed counts the one new mount.
        assertEquals(1, User.getInstance().getMallRed());
    }

    @Test
    public void theNicknameSavedOnTheEditScreenShowsInTheDrawer() throws Exception {
        show("10001");
        TestSupport.waitFor(() -> text(R.id.tv_vip_info).length() > 0);
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class, click(R.id.rl_myInfo)).setup().get();
        EditText nickName = edit.findViewById(R.id.edit_nickName);
        assertEquals("小雨", nickName.getText().toString());
        // A single space counts as empty, and the toast is checked without waiting, so the check
        // runs before any request.
        nickName.setText(" ");
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        nickName.setText("春雨");
        edit.findViewById(R.id.btn_save).performClick();
        // The screen finishes only after the save reply.
        TestSupport.waitFor(edit::isFinishing);
        assertEquals("春雨", StubServer.str(user("10001"), "NickName"));
        // The drawer shows the new name without being reopened.
        assertEquals("春雨", text(R.id.txt_name));
    }

    @Test
    public void goLiveFollowsTheApplyStatus() throws Exception {
        show("10001");
        TestSupport.waitFor(() -> text(R.id.tv_vip_info).length() > 0);
        // Each row holds a LiveApplyStatus, the expected screen and its expected mode extra. A 0
        // also covers a missing extra, since getIntExtra defaults to 0 here.
        Object[][] statuses = {{1, ApplyAnchorActivity.class, 1}, {2, AgreeProtocolActivity.class, 0},
                {3, ApplyAnchorActivity.class, 3}, {4, LiveActivity.class, 0}};
        for (Object[] status : statuses) {
            // The server user is changed before each click, so every click fetches a new status.
            user("10001").addProperty("LiveApplyStatus", (int) status[0]);
            Intent started = click(R.id.rl_apply_anchor);
            assertEquals(((Class<?>) status[1]).getName(), started.getComponent().getClassName());
            assertEquals(status[2], started.getIntExtra("mode", 0));
            // the loading dialog is gone once the reply is handled
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // After every status has been visited, the anchor dot stays hidden.
        assertEquals(View.GONE, root.findViewById(R.id.img_dot_anchor).getVisibility());
    }

    @Test
    public void anAnchorGoesStraightToTheirRoom() throws Exception {
        show("10002");
        Intent started = click(R.id.rl_apply_anchor);
        assertEquals(LiveActivity.class.getName(), started.getComponent().getClassName());
        // The room ID comes from the server's data for user 10002.
        assertEquals("501", started.getStringExtra("liveId"));
    }

    @Test
    public void idIsCopiedToTheClipboard() throws Exception {
        show("10001");
        root.findViewById(R.id.rl_my_num).performClick();
        ClipboardManager clipboard = (ClipboardManager) controller.get().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the ID shown in tv_my_num.
        assertEquals("860001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("ID复制成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedOutUserIsSentToTheLoginChooser() throws Exception {
        // Passing null makes show() skip TestSupport.signIn.
        show(null);
        assertEquals(View.GONE, root.findViewById(R.id.rl_myLike).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.rl_liveSetting).getVisibility());
        // With no user, the ID field is empty.
        assertEquals("", text(R.id.tv_my_num));

        Intent started = click(R.id.rl_apply_anchor);
        assertEquals(VisitorLoginActivity.class.getName(), started.getComponent().getClassName());
        // The extra names the page the chooser was opened from.
        assertEquals("推荐页", started.getStringExtra("visitorloginactivity_frompage"));
    }
}
