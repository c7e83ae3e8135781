/*
 * Drives LiveActivity against StubServer. Viewers join rooms, apply for seats, and send gifts and
 * chats, while the anchor goes on air, manages seats and sets up the room. A locked room needs its
 * password, and leaving either closes the room or turns it into a float. Each test signs in as one
 * seeded user and opens a room through open(). Other users act by posting straight to the server
 * with asUser, and checks read both the screen and server.state. The dialog helpers act on
 * Robolectric's latest AlertDialog, so each waits for a showing dialog first.
 */
package com.evriza.mcall2.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.TestSupport;
import com.evriza.mcall2.floatWindow.FloatService;
import com.evriza.mcall2.floatWindow.data.FloatWindowManager;
import com.evriza.mcall2.server.StubServer;
import com.evriza.mcall2.util.AccountUtils;
import com.evriza.mh.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
    private StubServer server;
    /**
     * Kept so refresh() can pause and resume the same activity.
     */
    private ActivityController<LiveActivity> controller;
    private LiveActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private LiveActivity open(Intent intent) throws Exception {
        // setup() runs create, start and resume. The room name is filled only once the room
        // details arrive, so waiting on it means the first load is done.
        controller = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        activity = controller.get();
        TestSupport.waitFor(() -> activity.tvRoomName.getText().length() > 0);
        return activity;
    }

    private LiveActivity open(String userId, String liveId) throws Exception {
        // The session must exist before the activity starts, because the room is joined as that
        // user.
        TestSupport.signIn(server, userId);
        // An empty password extra offers no password. A locked room then asks for one, as the last
        // test shows.
        return open(new Intent(MCallApplication.getInstance(), LiveActivity.class)
                .putExtra("liveId", liveId).putExtra("password", ""));
    }

    private JsonObject room(String liveId) {
        return StubServer.find(server.state.getAsJsonArray("liveRooms"), "LiveID", liveId);
    }

    private JsonObject audioRoom(String roomId) {
        // audioRooms is keyed by room id. Each room's entries are keyed by user id, as the checks
        // below read them.
        return server.state.getAsJsonObject("audioRooms").getAsJsonObject(roomId);
    }

    private JsonObject user(String userId) {
        return StubServer.find(server.state.getAsJsonArray("users"), "UserID", userId);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Delivers anything the click posted to the main looper before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest dialog once it shows. */
    private AlertDialog dialog() throws InterruptedException {
        // Both checks are needed because the latest dialog stays latest after dismissal. Without
        // isShowing, an earlier dismissed dialog would pass.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void chooseItem(String item) throws InterruptedException {
        AlertDialog dialog = dialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        for (int i = 0; i < items.length; i++) {
            // The first item whose text starts with the given text wins, so a short name can match
            // a longer entry.
            if (items[i].toString().startsWith(item)) {
                shadowOf(dialog).clickOnItem(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(item + " not in dialog");
    }

    private void type(String text) throws InterruptedException {
        AlertDialog dialog = dialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        // Submits with the positive button even when the text is empty, which the app answers with
        // a toast.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void refresh() throws InterruptedException {
        // Pausing and resuming runs the activity's resume path again, which the tests use to pick
        // up another user's changes. waitFor(() -> true) then idles the looper once.
        controller.pause().resume();
        TestSupport.waitFor(() -> true);
    }

    private String lastMessage() {
        ListView list = activity.findViewById(R.id.lv_msgList);
        // The adapter's last item is the newest message. Its toString is compared with the shown
        // text.
        return list.getAdapter().getItem(list.getAdapter().getCount() - 1).toString();
    }

    /** The room closed to its float, the user still in it. */
    private void assertFloats() {
        assertTrue(activity.isFinishing());
        // getNextStartedService consumes the intent, so this check can only pass once per started
        // service.
        assertEquals(FloatService.TYPE_LIVE_ROOM, shadowOf(activity).getNextStartedService().getIntExtra("type", 0));
        assertTrue(AccountUtils.isUserInLiveRoom());
    }

    /** Another user's app asks the server stand-in, under that user's own token. */
    private void asUser(String userId, String... keyValues) throws Exception {
        user(userId).addProperty("Token", "tk-" + userId);
        // Each request carries the user id and token first, then the given pairs. The method is
        // named by k, as in TestSupport.post.
        StringBuilder body = new StringBuilder("UserID=" + userId + "&Token=tk-" + userId);
        for (int i = 0; i < keyValues.length; i += 2) {
            // Unlike TestSupport.post, an odd number of keyValues throws here, because keyValues[i
            // + 1] is read without a bound.
            body.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + server.port() + "/api").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        String reply = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // The reply is used as the assertion message, so a failure shows what the server said.
        assertTrue(reply, reply.contains("\"ReturnStatus\":true"));
    }

    @Test
    public void roomShowsAndCloseLeavesItOnTheServer() throws Exception {
        open("10001", "502");

        assertEquals("晨曦电台", activity.tvRoomName.getText().toString());
        assertEquals("晨曦", activity.tvAuthorName.getText().toString());
        assertEquals("1", activity.tvOnlineNum.getText().toString());
        assertTrue(room("502").getAsJsonArray("Users").contains(new JsonPrimitive("10001")));
        assertTrue(AccountUtils.isUserInLiveRoom());
        // The room bean held by FloatWindowManager records which room the user is in.
        assertEquals(502, FloatWindowManager.getInstance().getmOnlyOneDataBean().getLiveID());

        activity.findViewById(R.id.img_closeLive).performClick();
        TestSupport.waitFor(activity::isFinishing);
        // Closing removes the viewer from the room's Users on the server, leaving it empty.
        assertEquals(0, room("502").getAsJsonArray("Users").size());
        assertFalse(AccountUtils.isUserInLiveRoom());
    }

    @Test
    public void anchorsOwnRoomGoesOnAirAndEndsWhenLeft() throws Exception {
        TestSupport.signIn(server, "10002");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // With an empty argument, joinLiveRoom opens the signed-in user's own room, which is 501
        // for 10002.
        AccountUtils.joinLiveRoom(host, "");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals("501", started.getStringExtra("liveId"));

        open(started);
        // CurrentLiveID is 0 before going on air and above 0 once the start button has been
        // pressed.
        assertEquals(0, room("501").get("CurrentLiveID").getAsInt());
        click(R.id.img_starLive);
        TestSupport.waitFor(() -> activity.imgStarLive.getVisibility() == View.GONE);
        assertTrue(room("501").get("CurrentLiveID").getAsInt() > 0);
        assertEquals(View.GONE, activity.tvAuthorLeave.getVisibility());
        // The timer reads 00:00:0x just after going on air.
        assertTrue(activity.tvLiveTime.getText().toString().startsWith("00:00:0"));

        // 10001 joins the audio room, so the notice checked below has someone to reach when the
        // anchor leaves.
        asUser("10001", "k", "RoomLogin", "RoomID", "501");
        activity.findViewById(R.id.img_closeLive).performClick();
        TestSupport.waitFor(activity::isFinishing);
        assertEquals(0, room("501").get("CurrentLiveID").getAsInt());
        // the viewer's room hears that the live is closed
        TestSupport.waitFor(() -> audioRoom("501").get("10001").toString().contains("\"Type\":1005"));
    }

    @Test
    public void theFloatsTapBringsBackTheRoomStillInIt() throws Exception {
        open("10001", "502");
        // Back turns the room into a float. The started service intent is then run so the float
        // view exists.
        activity.onBackPressed();
        Robolectric.buildService(FloatService.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        // The last view added to the window manager is the float, and tapping it starts the room
        // again.
        windows.getViews().get(windows.getViews().size() - 1).performClick();
        open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(FloatService.isLiveFloatViewExist());
        assertEquals(1, ((ListView) activity.findViewById(R.id.lv_msgList)).getCount());

        asUser("10002", "k", "GetLiveDetail", "LiveID", "502");
        asUser("10002", "k", "ApplyConnect", "LiveID", "502");
        // Together, these three requests must leave the waiting count on 10001's screen at 1.
        asUser("10002", "k", "RoomSend", "RoomID", "502", "Type", "1002", "Content", "{\"UserID\":\"10002\"}");
        TestSupport.waitFor(() -> "1".equals(activity.tvAuthorWaitLineNum.getText().toString()));
        assertTrue(audioRoom("502").has("10001"));
    }

    @Test
    public void viewerSeesTheRoomsDataAndItsHeadClicks() throws Exception {
        open("10001", "502");
        // The room timer is shown as two digits each for hours, minutes and seconds.
        assertTrue(activity.tvLiveTime.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        assertTrue(((TextView) activity.comingView.getChildAt(0)).getText().toString().contains("滑板车"));
        assertEquals("小雨 进入直播间", lastMessage());
        TestSupport.waitFor(() -> "1".equals(activity.tvImNum.getText().toString()));
        TestSupport.waitFor(() -> activity.mTvGiftTitle.getText().toString().startsWith("亲密榜 守护0人"));

        assertEquals(View.VISIBLE, activity.mHeadBanner.getVisibility());
        click(R.id.img_arrow);
        assertEquals(View.GONE, activity.mHeadBanner.getVisibility());

        click(R.id.img_authorAttention);
        TestSupport.waitFor(() -> activity.imgAuthorAttention.getVisibility() == View.GONE);
        // The follow is stored on the server as a pair of ids. 20001 is the room's anchor, as the
        // avatar click below shows.
        assertTrue(server.state.getAsJsonArray("follows").toString().contains("{\"UserID\":\"10001\",\"ToUserID\":\"20001\""));

        click(R.id.tv_board);
        assertEquals("欢迎来到晨曦电台，文明聊天", shadowOf(dialog()).getMessage().toString());
        // dialog() returns the same showing dialog, which is dismissed so the next click's dialog
        // becomes the latest.
        dialog().dismiss();

        click(R.id.tv_onlineNum);
        assertEquals("在线用户（1）", shadowOf(dialog()).getTitle().toString());
        chooseItem("小雨");
        // Choosing a user opens a second dialog of actions, from which the profile action is
        // taken.
        chooseItem("查看资料");
        assertEquals("10001", shadowOf(activity).getNextStartedActivity().getStringExtra("userId"));
        click(R.id.img_authorAvatar);
        chooseItem("查看资料");
        assertEquals("20001", shadowOf(activity).getNextStartedActivity().getStringExtra("userId"));

        click(R.id.img_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The share text sits inside the chooser intent's EXTRA_INTENT and names room 502.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("房间号502"));

        click(R.id.layout_im);
        Intent chats = shadowOf(activity).getNextStartedActivity();
        // The chat button leaves for the main screen's footer tab 2 and leaves the room floating.
        assertEquals("2", chats.getStringExtra("footMenuIndex"));
        assertFloats();
    }

    @Test
    public void viewerAppliesTakesASeatAndLeavesIt() throws Exception {
        // 10002, the owner of room 501, joins it first so the anchor is present.
        asUser("10002", "k", "GetLiveDetail", "LiveID", "501");
        open("10001", "501");
        JsonObject room = room("501");

        click(R.id.img_line);
        TestSupport.waitFor(() -> "1".equals(activity.tvAuthorWaitLineNum.getText().toString()));
        assertEquals("10001", room.getAsJsonArray("ApplyList").get(0).getAsJsonObject().get("UserID").getAsString());
        assertTrue(activity.imgLine.isSelected());
        click(R.id.layout_line);
        TestSupport.waitFor(() -> room.getAsJsonArray("ApplyList").size() == 0 && !activity.imgLine.isSelected());
        // Every empty seat's views apply, and a second tap cancels.
        int[] seatViews = {R.id.img_secondAvatar, R.id.tv_secondName, R.id.img_thirdAvatar, R.id.tv_thirdName,
                R.id.rl_thirdLine, R.id.rl_fourthLine, R.id.rl_secondLine};
        for (int i = 0; i < seatViews.length; i++) {
            // Even positions apply and odd positions cancel. After seven taps, one application is
            // pending, so ApplyList holds 1 and the line button is selected.
            boolean applied = i % 2 == 0;
            click(seatViews[i]);
            TestSupport.waitFor(() -> room.getAsJsonArray("ApplyList").size() == (applied ? 1 : 0)
                    && activity.imgLine.isSelected() == applied);
        }

        // The anchor agrees on the server, and refresh() lets this screen see the new seat.
        asUser("10002", "k", "AgreeUserConnect", "LiveID", "501", "ToUserID", "10001");
        refresh();
        TestSupport.waitFor(() -> "小雨".equals(activity.tvFirstName.getText().toString()));
        assertTrue(FloatWindowManager.getInstance().isConnect());
        assertEquals(View.VISIBLE, activity.img_mic.getVisibility());

        click(R.id.img_mic);
        TestSupport.waitFor(() -> activity.imgFirstForbidSpeak.getVisibility() == View.VISIBLE);
        // Muting oneself sets IsForbidStatus. The anchor's mute, sent next, sets a separate flag.
        assertEquals(1, room.getAsJsonArray("ConnctionList").get(0).getAsJsonObject().get("IsForbidStatus").getAsInt());
        asUser("10002", "k", "ForbidUserSpeak", "LiveID", "501", "ToUserID", "10001", "Type", "1");
        click(R.id.img_mic);
        // Once the anchor has muted the seat, tapping the mic only shows a toast.
        TestSupport.waitFor(() -> "你已被主播禁麦".equals(ShadowToast.getTextOfLatestToast()));

        click(R.id.tv_firstName);
        chooseItem("下麦");
        // Leaving the seat empties ConnctionList and shows the first empty seat again.
        TestSupport.waitFor(() -> room.getAsJsonArray("ConnctionList").size() == 0 && activity.mOneEmptyLine.getVisibility() == View.VISIBLE);
        assertFalse(FloatWindowManager.getInstance().isConnect());

        asUser("10002", "k", "InviteUserConnect", "LiveID", "501", "ToUserID", "10001");
        refresh();
        assertEquals("阿哲 邀请你上麦", shadowOf(dialog()).getMessage().toString());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> "小雨".equals(activity.tvFirstName.getText().toString()));

        click(R.id.layout_more);
        chooseItem("最小化");
        assertFloats();
    }

    @Test
    public void viewerSendsGiftsAndChats() throws Exception {
        open("10001", "502");
        // The chat session is signed in explicitly before the room's chat is used.
        com.evriza.mcall2.account.LoginManager.getInstance().loginChat();

        click(R.id.img_gift);
        assertEquals("余额 128.5元", shadowOf(dialog()).getTitle().toString());
        chooseItem("玫瑰");
        TestSupport.waitFor(() -> activity.layoutSendGift.getVisibility() == View.VISIBLE);
        // Each gift's price comes off TotalCanUseCash on the server. The first gift takes 128.5 to
        // 127.5, and the repeat tap takes it to 126.5 while raising the count to x2.
        assertEquals(127.5, user("10001").get("TotalCanUseCash").getAsDouble(), 0.001);
        assertTrue(activity.tvGiftContent.getText().toString().contains("玫瑰"));
        click(R.id.layout_send_gift);
        TestSupport.waitFor(() -> "x2".equals(activity.tvValueGiftNum.getText().toString()));
        assertEquals(126.5, user("10001").get("TotalCanUseCash").getAsDouble(), 0.001);
        click(R.id.img_gift);
        chooseItem("幸运星");
        TestSupport.waitFor(() -> activity.mLayoutLucky.getVisibility() == View.VISIBLE);
        assertEquals("x5", activity.tvLuckyNum.getText().toString());
        click(R.id.img_gift);
        chooseItem("跑车");
        TestSupport.waitFor(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        // The last gift is refused, so the balance stays at 121.5. That is 5 below 126.5, the cost
        // of the lucky gift sent at x5.
        assertEquals(121.5, user("10001").get("TotalCanUseCash").getAsDouble(), 0.001);

        click(R.id.tv_giftTitle);
        TestSupport.waitFor(() -> activity.giftRankList.getVisibility() == View.VISIBLE);
        assertEquals("小雨", ((com.evriza.mcall2.adapter.IntimacyRankAdapter) activity.giftRankList.getAdapter()).getItem(0).getNickName());
        assertTrue(activity.mTvGiftTitle.getText().toString().contains("我第1名"));

        click(R.id.edit_msgContent);
        // Empty text is refused with a toast and nothing is sent.
        type("");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        click(R.id.edit_msgContent);
        type("大家好");
        assertEquals("小雨：大家好", lastMessage());
        click(R.id.img_Pic);
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked image's content URI is fed back as the activity result and appended as an
        // image message.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        assertEquals("小雨：[图片]content://media/1", lastMessage());

        ListView list = activity.findViewById(R.id.lv_msgList);
        // Scrolling to the top first means the next message arrives while the list is away from
        // its end, so the new-message tip can show.
        list.setSelection(0);
        TestSupport.waitFor(() -> list.getLastVisiblePosition() < list.getCount() - 1);
        // another member's words reach the room
        asUser("10002", "k", "ChatRoomSend", "RoomID", "hx502", "Text", "@小雨 看这里");
        TestSupport.waitFor(() -> activity.llAtView.getVisibility() == View.VISIBLE);
        assertEquals("阿哲：@小雨 看这里", lastMessage());
        assertEquals(View.VISIBLE, activity.llNewMsgTips.getVisibility());
        assertEquals(View.VISIBLE, activity.llAtView.getVisibility());
        click(R.id.ll_new_msg_tips);
        assertEquals(View.GONE, activity.llNewMsgTips.getVisibility());
        TestSupport.waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1);
        click(R.id.ll_atView);
        assertEquals(View.GONE, activity.llAtView.getVisibility());

        // The lock is set straight on the server state. The next tap on the input reads it and is
        // refused with a toast.
        room("502").addProperty("IsLock", 1);
        click(R.id.edit_msgContent);
        TestSupport.waitFor(() -> "主播已锁定公屏".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anchorAcceptsForbidsInvitesAndSetsTheRoom() throws Exception {
        open("10002", "501");
        JsonObject room = room("501");
        asUser("10001", "k", "GetLiveDetail", "LiveID", "501");
        asUser("10001", "k", "ApplyConnect", "LiveID", "501");
        // refresh() lets the anchor's screen pick up the application made on the server.
        refresh();
        TestSupport.waitFor(() -> "1".equals(activity.tvAuthorWaitLineNum.getText().toString()));

        click(R.id.img_line);
        assertEquals("申请上麦（1）", shadowOf(dialog()).getTitle().toString());
        chooseItem("小雨");
        TestSupport.waitFor(() -> "小雨".equals(activity.tvFirstName.getText().toString()));
        assertEquals(0, room.getAsJsonArray("ApplyList").size());
        click(R.id.img_firstAvatar);
        chooseItem("禁麦");
        TestSupport.waitFor(() -> activity.imgFirstForbidSpeak.getVisibility() == View.VISIBLE);
        assertEquals(1, room.getAsJsonArray("ConnctionList").get(0).getAsJsonObject().get("IsLiveUserForbid").getAsInt());
        click(R.id.rl_firstLine);
        chooseItem("下麦");
        // TextView.length() is the text length, so 0 means the first seat's name has been cleared.
        TestSupport.waitFor(() -> room.getAsJsonArray("ConnctionList").size() == 0 && activity.tvFirstName.length() == 0);

        click(R.id.tv_onlineNum);
        chooseItem("小雨");
        chooseItem("邀请上麦");
        // InviteList only exists once someone is invited, so has() is checked before reading it.
        TestSupport.waitFor(() -> room.has("InviteList") && room.getAsJsonArray("InviteList").contains(new JsonPrimitive("10001")));

        click(R.id.iv_earTalk);
        TestSupport.waitFor(activity.ivEarTalk::isSelected);
        assertEquals(1, room.get("IsEarTalk").getAsInt());
        click(R.id.img_mic);
        TestSupport.waitFor(() -> activity.imgAuthorForbidSpeak.getVisibility() == View.VISIBLE);
        assertEquals(1, room.get("IsForbidStatus").getAsInt());

        click(R.id.layout_more);
        chooseItem("设置公告");
        type("今晚聊音乐");
        TestSupport.waitFor(() -> "今晚聊音乐".equals(StubServer.str(room, "Board")));
        click(R.id.layout_more);
        chooseItem("设置房间密码");
        type("8888");
        TestSupport.waitFor(() -> activity.iv_lock.getVisibility() == View.VISIBLE);
        assertEquals("8888", StubServer.str(room, "PassWord"));
        click(R.id.layout_more);
        chooseItem("锁定公屏");
        TestSupport.waitFor(() -> room.has("IsLock") && room.get("IsLock").getAsInt() == 1);

        // Back turns even the anchor's room into a float rather than closing it.
        activity.onBackPressed();
        assertFloats();
    }

    @Test
    public void lockedRoomLetsInWithItsPasswordOnly() throws Exception {
        TestSupport.signIn(server, "10001");
        // Built here rather than through open(), because the room name stays empty until the
        // password is accepted and open() would wait on it.
        controller = Robolectric.buildActivity(LiveActivity.class, new Intent(MCallApplication.getInstance(), LiveActivity.class)
                .putExtra("liveId", "504").putExtra("password", "")).setup();
        activity = controller.get();
        assertEquals("请输入房间密码", shadowOf(dialog()).getTitle().toString());
        type("0000");
        // A wrong password brings up a new dialog, and the next type() acts on that one.
        TestSupport.waitFor(() -> "密码错误".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        type("1234");
        TestSupport.waitFor(() -> "陪你入睡".equals(activity.tvRoomName.getText().toString()));
        // assertNotNull comes first, so a missing Users array fails with a clear assertion rather
        // than a NullPointerException.
        assertNotNull(room("504").getAsJsonArray("Users"));
        assertTrue(room("504").getAsJsonArray("Users").contains(new JsonPrimitive("10001")));
    }
}
