/*
 * Tests drive MainActivity under Robolectric against a StubServer whose `state` JSON (users,
 * rooms, orders, version) the app reads over the network and the tests edit directly. Each test
 * seeds that state and SharedPreferences, then calls start to sign in and build the activity. It
 * then advances the main looper's virtual clock and polls with TestSupport.waitFor until the
 * screen or the server state reaches the expected value. noFirstStepsFor must run before start, or
 * the startup dialog chain covers the screen. tearDown destroys the one controller field and stops
 * the server that setUp created.
 */
package com.evriza.mcall2.activity;

import android.app.Dialog;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.TestSupport;
import com.evriza.mcall2.dao.DatabaseManager;
import com.evriza.mcall2.dao.bean.ImageData;
import com.evriza.mcall2.dialog.AdPopupDialog;
import com.evriza.mcall2.dialog.CallSettingDialog;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.dialog.NewBoonDialog;
import com.evriza.mcall2.dialog.SelectSpecialDialog;
import com.evriza.mcall2.dialog.UpgradeDialog;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.server.StubServer;
import com.evriza.mcall2.util.SpUtil;
import com.evriza.mh.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Fresh per test, so edits to its state never carry into the next test; they take effect on
     * the app's next request.
     */
    private StubServer server;
    /**
     * Holds only the most recently built main activity, so a test that rebuilds it must destroy
     * the old one itself and reassign this field.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Filled by onMessage only while this test object is registered on the default EventBus.
     */
    private final List<String> messages = new ArrayList<>();

    /**
     * With EventBus's default posting thread mode, the message is added on the posting thread, so
     * it is in the list as soon as post returns.
     */
    @Subscribe
    public void onMessage(MessageEvent event) {
        messages.add(event.getMessage());
    }

    @Before
    public void setUp() throws Exception {
        // Started before any test body, because start signs in against it.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Stays null if a test fails before start, so the teardown must not touch it then.
        if (controller != null) {
            // Runs the lifecycle in Android's order, so the activity releases its work before the
            // server goes away.
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    private MainActivity start(String userId) {
        // Signing in first means setup(), which runs create, start, resume and visible, finds a
        // logged-in user.
        TestSupport.signIn(server, userId);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** Runs the chain's 500 ms start, then waits for the next dialog of the given class. */
    private <T extends Dialog> T nextDialog(Class<T> type) throws Exception {
        // The 500 ms idle runs the chain's delayed start. The poll passes only when the latest
        // dialog is the wanted class and showing, so the caller must close the previous dialog
        // first or the wait never ends.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TestSupport.waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** The startup chain has nothing to show: no specialty or new-user prompt, first-call prompt and sign-in done, no newer version. */
    private void noFirstStepsFor(String userId) {
        // Matching version, so no update offer appears.
        server.state.getAsJsonObject("appVersion").addProperty("Version", "1.0.0");
        JsonObject user = StubServer.find(server.state.getAsJsonArray("users"), "UserID", userId);
        // These two fields of the user record turn off the specialty and new-user steps.
        user.addProperty("ShowSpecialWindow", false);
        user.addProperty("FreeTicketCount", 0);
        SpUtil.putBoolean(MCallApplication.getInstance(), "is_first_in_talk_chat", false);
        // Builds today's key without zero padding and with the zero-based MONTH plus one, e.g.
        // March 7 gives "<year>-3-7". It must match what the app stored for "already shown today".
        java.util.Calendar c = java.util.Calendar.getInstance();
        SpUtil.putString(MCallApplication.getInstance(), "show_sign_pop_date",
                c.get(java.util.Calendar.YEAR) + "-" + (c.get(java.util.Calendar.MONTH) + 1) + "-" + c.get(java.util.Calendar.DAY_OF_MONTH));
        // Marks the sign-in popup as shown for this same account, so the date check above applies
        // to it.
        SpUtil.putString(MCallApplication.getInstance(), "last_time_sign_in_account", userId);
        SpUtil.putBoolean(MCallApplication.getInstance(), "is_show_sign_pop", true);
    }

    @Test
    public void tabsSwitchPagesAndTheDrawerOpensOnOpenMine() throws Exception {
        MainActivity activity = start("10001");
        // Registered after start, so only events from the taps and the drawer below are collected.
        EventBus.getDefault().register(this);
        ViewGroup footer = activity.findViewById(R.id.rl_footMenu);
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.viewPager);
        // Five foot items and five pages, with the item index equal to the page index.
        assertEquals(5, footer.getChildCount());
        assertEquals(5, pager.getAdapter().getCount());

        footer.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        footer.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        // The first tap on item 3 only switches pages; tapping the item that is already current is
        // what posts "refresh_to".
        assertFalse(messages.contains("refresh_to"));
        footer.getChildAt(3).performClick();
        assertTrue(messages.contains("refresh_to"));

        EventBus.getDefault().post(new MessageEvent("open_mine"));
        // The drawer animates only as frames are drawn, so isDrawerOpen is false until slide has
        // drawn them.
        slide(activity);
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.END));
        assertTrue(messages.contains("open_drawer"));
        EventBus.getDefault().unregister(this);

        // signing out (ExitSuccessEvent) recounts the foot menu's badges
        com.evriza.mcall2.entity.bean.User.getInstance().setFansRed(3);
        com.evriza.mcall2.account.LoginManager.getInstance().logout();
        assertEquals("3", ((android.widget.TextView) ((ViewGroup) footer.getChildAt(3)).getChildAt(1)).getText().toString());
    }

    /** Draws the screen for 800 ms: the drawer and the pages slide as they are drawn. */
    private static void slide(MainActivity activity) {
        // A 320x480 bitmap gives draw a real target; each draw lets running animations take a
        // step.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 480, android.graphics.Bitmap.Config.ARGB_8888));
        // 40 steps of 20 ms make the 800 ms.
        for (int i = 0; i < 40; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** The list on screen under view, or null. */
    private static android.support.v7.widget.RecyclerView shownList(android.view.View view) {
        // The visible-rect check skips lists on the pages the ViewPager keeps off screen, which
        // have the same id.
        if (view.getId() == R.id.data_list && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return (android.support.v7.widget.RecyclerView) view;
        }
        // Depth-first, returning the first visible match, so the page on screen wins over nested
        // children later in the tree.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.support.v7.widget.RecyclerView list = shownList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** Taps the tab and waits until its page shows a list with the given number of rows (-1: any). */
    private android.support.v7.widget.RecyclerView tap(MainActivity activity, int tab, int rows) throws Exception {
        ((ViewGroup) activity.findViewById(R.id.rl_footMenu)).getChildAt(tab).performClick();
        slide(activity);
        // A one-slot array lets the lambda keep the list it found.
        android.support.v7.widget.RecyclerView[] list = new android.support.v7.widget.RecyclerView[1];
        // && binds tighter than ||. With rows >= 0 the adapter's data size must equal rows. With
        // rows = -1 the first branch never holds, since a size is never -1, so any visible list
        // with at least one laid-out row passes.
        TestSupport.waitFor(() -> (list[0] = shownList(activity.findViewById(R.id.viewPager))) != null
                && ((com.chad.library.adapter.base.BaseQuickAdapter) list[0].getAdapter()).getData().size() == rows
                || rows < 0 && list[0] != null && list[0].getChildCount() > 0);
        return list[0];
    }

    @Test
    public void eachTabShowsItsHeadOverItsListAndASecondTapReloadsIt() throws Exception {
        noFirstStepsFor("10001");
        MainActivity activity = start("10001");
        ViewGroup pages = activity.findViewById(R.id.viewPager);
        // Tab 2 is not checked here.
        for (int tab : new int[]{0, 1, 3, 4}) {
            android.support.v7.widget.RecyclerView list = tap(activity, tab, -1);
            int[] listAt = new int[2], headAt = new int[2];
            list.getLocationInWindow(listAt);
            // Only the head on screen is checked; the heads of pages held off screen fail the
            // visible-rect test.
            for (int i = 0; i < pages.getChildCount(); i++) {
                android.view.View head = pages.getChildAt(i).findViewById(R.id.head_view);
                if (head.getGlobalVisibleRect(new android.graphics.Rect())) {
                    head.getLocationInWindow(headAt);
                    assertTrue(head.getHeight() > 0 && head.findViewById(R.id.head_tab_layout).getWidth() > 0);
                    // The list must start at or below the head's bottom. For example, a head at
                    // y=100 and 48 high requires listAt[1] >= 148.
                    assertTrue(listAt[1] >= headAt[1] + head.getHeight() && list.getHeight() > 0);
                }
            }
        }

        // 首页 and 直播 tapped again reload the list they show
        tap(activity, 0, 4);
        // An empty homePeople makes the reload observable: tab 0 is already current, so this
        // second tap reloads and the row count drops from 4 to 0.
        server.state.add("homePeople", new com.google.gson.JsonArray());
        tap(activity, 0, 0);
        tap(activity, 1, 2);
        com.google.gson.JsonArray rooms = server.state.getAsJsonArray("liveRooms");
        // Removing one of the two rooms turns the live tab's 2 rows into 1 after the reload tap.
        rooms.remove(StubServer.find(rooms, "LiveID", "515"));
        tap(activity, 1, 1);
    }

    @Test
    public void aSecondStartShowsThePageAndChildPageItNames() throws Exception {
        noFirstStepsFor("10001");
        MainActivity activity = start("10001");
        // singleTask: a second start of the main screen arrives in onNewIntent
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK,
                activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).launchMode);
        // Both indexes are passed as strings; the foot index picks the main page and the child
        // index picks that page's inner pager.
        controller.newIntent(new android.content.Intent(activity, MainActivity.class)
                .putExtra("footMenuIndex", "3").putExtra("childViewIndex", "2"));
        // Runs the page switches that onNewIntent posted.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        android.support.v4.view.ViewPager pages = activity.findViewById(R.id.viewPager);
        assertEquals(3, pages.getCurrentItem());
        for (int page : new int[]{3, 0}) {
            // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
            // fragments, which reaches page 3's and page 0's own inner ViewPager.
            android.support.v4.view.ViewPager children = activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + pages.getId() + ":" + page).getView().findViewById(R.id.main_tab_pager);
            // the home page keeps its own
            assertEquals(page == 3 ? 2 : 1, children.getCurrentItem());
        }
    }

    @Test
    public void backTwiceMovesTheTaskBack() {
        MainActivity activity = start("10001");
        // The first back only shows the toast. The second, with no clock advance in between and so
        // within the window, moves the task back instead of finishing.
        activity.onBackPressed();
        assertEquals("再按一次退出本程序", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        activity.onBackPressed();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void theStartupChainShowsEachDialogOnceForANewUser() throws Exception {
        // A stored popup ad lets the chain's ad step have an image to show.
        DatabaseManager.getInstance().savePopupadsImage(new Gson().fromJson(
                "{\"Img\":\"ad/new.png\",\"Url\":\"\",\"Title\":\"新人福利\"}", ImageData.class));
        // With notifications off, the chain ends with a ConfirmDialog about notification
        // permission.
        shadowOf((android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // No noFirstStepsFor here, so every step of the chain runs for this user.
        start("10003");

        SelectSpecialDialog special = nextDialog(SelectSpecialDialog.class);
        ((CheckBox) ((ViewGroup) special.findViewById(R.id.ll_special)).getChildAt(0)).setChecked(true);
        special.findViewById(R.id.btn_sure).performClick();
        nextDialog(NewBoonDialog.class).findViewById(R.id.img_close).performClick();
        nextDialog(CallSettingDialog.class).findViewById(R.id.img_close).performClick();
        // The sign-in step is a PopupWindow, not a Dialog, so it is found through the application
        // shadow's latest popup and not through nextDialog.
        PopupWindow[] signIn = new PopupWindow[1];
        TestSupport.waitFor(() -> (signIn[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null);
        signIn[0].dismiss();
        // Closing each step triggers the next, in this order: specialty, new-user gift, call
        // setting, sign-in, update, ad, notification.
        nextDialog(UpgradeDialog.class).findViewById(R.id.btn_no).performClick();
        nextDialog(AdPopupDialog.class).dismiss();
        ConfirmDialog notification = nextDialog(ConfirmDialog.class);
        assertTrue(((android.widget.TextView) notification.findViewById(R.id.txt_message)).getText().toString().contains("通知权限"));
        notification.dismiss();

        // The next start on the same day shows only the update offer.
        controller.pause().stop().destroy();
        // Without this reset, the old update dialog is still the latest and nextDialog would match
        // it at once.
        ShadowDialog.reset();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        nextDialog(UpgradeDialog.class).findViewById(R.id.btn_no).performClick();
        // After the update offer is declined, a further second passes with nothing new: the latest
        // dialog is still that offer, now hidden.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aDeclinedForcedUpdateClosesTheApp() throws Exception {
        noFirstStepsFor("10001");
        // A newer version with VerType "1" makes the offer forced, so declining it finishes the
        // activity.
        server.state.getAsJsonObject("appVersion").addProperty("Version", "2.0.0");
        server.state.getAsJsonObject("appVersion").addProperty("VerType", "1");
        MainActivity activity = start("10001");
        nextDialog(UpgradeDialog.class).findViewById(R.id.btn_no).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theHeartbeatTellsTheServerTheUserIsOnline() throws Exception {
        noFirstStepsFor("10001");
        start("10001");
        JsonObject user = StubServer.find(server.state.getAsJsonArray("users"), "UserID", "10001");
        // Online starts false, so the later true can only come from the app.
        assertFalse(user.get("Online").getAsBoolean());
        // Thirty virtual seconds run the scheduled heartbeat, which marks the user online while
        // InLiveRoom stays false.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        TestSupport.waitFor(() -> user.get("Online").getAsBoolean());
        assertFalse(user.get("InLiveRoom").getAsBoolean());
    }

    /** A net call to 10002 placed from its call page, as the call dialog starts it. */
    private NetWorkCallWaittingActivity placeCall() throws Exception {
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), NetWorkCallWaittingActivity.class);
        intent.putExtra("callingToUserInfo", new Gson().fromJson("{\"ToNum\":\"10002\",\"ToNick\":\"阿哲\"}",
                com.evriza.mcall2.entity.NetWorkUserInfo.class));
        // Cleared first so the wait below only passes once this call sets the user info again.
        com.evriza.mcall2.floatWindow.data.UserFloatState.getInstance().setUserInfo(null);
        NetWorkCallWaittingActivity call = Robolectric.buildActivity(NetWorkCallWaittingActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> com.evriza.mcall2.floatWindow.data.UserFloatState.getInstance().getUserInfo() != null);
        // A placed call has logged in to Zego; the ringing test later checks that it logs out.
        assertTrue(com.evriza.mcall2.call.CallManager.getInstance().isLoginZego());
        return call;
    }

    private JsonObject lastOrder() {
        com.google.gson.JsonArray orders = server.state.getAsJsonArray("callOrders");
        // The newest order is the last element; an empty array throws here.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    @Test
    public void aRingingPhoneHangsUpTheNetCallOnTheServer() throws Exception {
        noFirstStepsFor("10001");
        start("10001");
        placeCall();
        // Status 1 while the call is placed; a hang-up moves it to 2.
        assertEquals(1, lastOrder().get("CallStatus").getAsInt());

        // A ringing phone ends the net call, and the server records the hang-up with this remark.
        EventBus.getDefault().post(new com.evriza.mcall2.entity.event.PhoneStateEvent(android.telephony.TelephonyManager.CALL_STATE_RINGING));
        TestSupport.waitFor(() -> lastOrder().get("CallStatus").getAsInt() == 2);
        assertEquals("手机状态改变挂断", StubServer.str(lastOrder(), "Remark"));
        assertFalse(com.evriza.mcall2.call.CallManager.getInstance().isLoginZego());
    }

    @Test
    public void aCallHungUpOnItsPageIsReviewedBackOnTheMainScreen() throws Exception {
        noFirstStepsFor("10001");
        MainActivity main = start("10001");
        // Paused first so the main screen sits behind the call page, as it would on a device.
        controller.pause();
        NetWorkCallWaittingActivity call = placeCall();
        call.findViewById(R.id.btn_hang_up).performClick();
        TestSupport.waitFor(call::isFinishing);
        assertEquals(2, lastOrder().get("CallStatus").getAsInt());

        // Resuming the main screen is what opens the review page for the call that just ended.
        controller.resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<String> opened = new ArrayList<>();
        // Drains every started intent, recording the class name or, for implicit intents, the
        // action; the list is printed if the assertion fails.
        for (android.content.Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            opened.add(i.getComponent() == null ? i.getAction() : i.getComponent().getClassName());
        }
        assertTrue(opened.toString(), opened.contains(CheckNetCallInfoActivity.class.getName()));
    }

    @Test
    public void anAnchorOpeningAnotherRoomIsAskedToCloseTheirLiveFirst() throws Exception {
        noFirstStepsFor("10002");
        MainActivity main = start("10002");
        // An empty id opens the anchor's own room; the later float test shows it to be 501.
        com.evriza.mcall2.util.AccountUtils.joinLiveRoom(main, "");
        LiveActivity own = Robolectric.buildActivity(LiveActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        JsonObject room = StubServer.find(server.state.getAsJsonArray("liveRooms"), "LiveID", "501");
        // Waits for the start button to appear, then for it to hide and the server to record a
        // current live id.
        TestSupport.waitFor(() -> own.imgStarLive.getVisibility() == android.view.View.VISIBLE);
        own.imgStarLive.performClick();
        TestSupport.waitFor(() -> own.imgStarLive.getVisibility() == android.view.View.GONE && room.get("CurrentLiveID").getAsInt() > 0);
        // Leaves the room while still on air.
        own.onBackPressed();

        com.evriza.mcall2.util.AccountUtils.joinLiveRoom(main, "502");
        // Joining another room while on air asks to close the live first; confirming ends it, so
        // CurrentLiveID returns to 0.
        ConfirmDialog confirm = nextDialog(ConfirmDialog.class);
        assertTrue(((android.widget.TextView) confirm.findViewById(R.id.txt_message)).getText().toString().contains("退出后直播间"));
        confirm.findViewById(R.id.btn_yes).performClick();
        TestSupport.waitFor(() -> !com.evriza.mcall2.util.AccountUtils.isUserInLiveRoom());
        assertEquals(0, room.get("CurrentLiveID").getAsInt());
    }

    @Test
    public void theAnchorsRoomFloatsOnBackReturnsOnATapAndCloseEndsIt() throws Exception {
        noFirstStepsFor("10002");
        MainActivity main = start("10002");
        JsonObject anchor = StubServer.find(server.state.getAsJsonArray("users"), "UserID", "10002");
        com.evriza.mcall2.util.AccountUtils.joinLiveRoom(main, "");
        LiveActivity room = Robolectric.buildActivity(LiveActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> room.tvRoomName.getText().length() > 0);
        room.findViewById(R.id.img_starLive).performClick();
        // on air: the main screen tells the server at once
        TestSupport.waitFor(() -> anchor.has("InLiveRoom") && anchor.get("InLiveRoom").getAsBoolean());
        // Clears earlier services so the next started service is the one that back starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        room.onBackPressed();
        // Robolectric does not run started services, so the float service is built and started
        // here with flags 0 and start id 1.
        Robolectric.buildService(com.evriza.mcall2.floatWindow.FloatService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        org.robolectric.shadows.ShadowWindowManagerImpl windows =
                org.robolectric.shadow.api.Shadow.extract(main.getSystemService(android.content.Context.WINDOW_SERVICE));
        // The float is the view most recently added to the window manager.
        android.view.View live = windows.getViews().get(windows.getViews().size() - 1);
        assertEquals("直播中", ((android.widget.TextView) live).getText().toString());

        live.performClick();
        android.content.Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("501", back.getStringExtra("liveId"));
        // The flags must be exactly these two, with no others.
        assertEquals(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, back.getFlags());
        LiveActivity again = Robolectric.buildActivity(LiveActivity.class, back).setup().get();
        TestSupport.waitFor(() -> again.tvRoomName.getText().length() > 0);
        again.findViewById(R.id.img_closeLive).performClick();
        // off air, and the float is gone
        TestSupport.waitFor(() -> !anchor.get("InLiveRoom").getAsBoolean());
        // Closing the live removes both the service's float flag and the view from the window
        // manager.
        assertFalse(com.evriza.mcall2.floatWindow.FloatService.isLiveFloatViewExist());
        assertFalse(windows.getViews().contains(live));
    }

    @Test
    public void aVoiceClipFloatsOnlyWithTheOverlayPermission() throws Exception {
        noFirstStepsFor("10001");
        start("10001");
        com.evriza.mcall2.entity.event.PlayerItemContentEvent clip =
                new com.evriza.mcall2.entity.event.PlayerItemContentEvent("阿哲", 0, "10002", "head/10002.png", -1, -1, -1);
        EventBus.getDefault().post(clip);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Without overlay permission, only a toast appears and no float.
        assertEquals("请设置悬浮窗权限", ShadowToast.getTextOfLatestToast());

        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        // Cleared so the service read below comes from this second post.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        EventBus.getDefault().post(clip);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.content.Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(com.evriza.mcall2.floatWindow.FloatService.class.getName(), service.getComponent().getClassName());
        // The float service is started with a type extra of 100.
        assertEquals(100, service.getIntExtra("type", 0));
    }
}
