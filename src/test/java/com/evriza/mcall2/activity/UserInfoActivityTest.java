/*
 * Exercises calls started from another user's profile against a stub server: the call sheet, the
 * network call page and its float window, the low-balance and ticket messages, hang-up and the
 * order it leaves, and the callee and caller settings that gate the lines. sheet signs in the
 * caller, opens the callee's profile and taps call, waiting for a new dialog; netCall picks the
 * network line from that sheet, checks that the profile finishes, builds the call page from its
 * intent and waits for CallManager's room login. Order results are read back from the server's
 * callOrders array. tearDown leaves the call room and stops the server, so a later test does not
 * start inside a live call.
 */
package com.evriza.mcall2.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.TestSupport;
import com.evriza.mcall2.account.LoginManager;
import com.evriza.mcall2.call.CallManager;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.floatWindow.FloatService;
import com.evriza.mcall2.server.StubServer;
import com.evriza.mcall2.util.SpUtil;
import com.evriza.mh.R;
import com.google.gson.JsonArray;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    private StubServer server;
    private UserInfoActivity profile;
    private ActivityController<NetWorkCallWaittingActivity> call;
    /**
     * Set by onMessage when a refresh_ticket event arrives; only the ticket test registers this
     * object on the bus, so it stays false elsewhere.
     */
    private boolean ticketRefreshed;

    @Subscribe
    public void onMessage(MessageEvent event) {
        // The |= keeps the flag true once seen, even when later events carry other messages.
        ticketRefreshed |= "refresh_ticket".equals(event.getMessage());
    }

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // CallManager is reached through getInstance in every test, so leaving its room here keeps
        // one test's call from showing as logged in to the next.
        CallManager.getInstance().logoutRoom();
        server.stop();
    }

    /** The caller opens the callee's profile and taps call: the sheet with the server's lines. */
    private Dialog sheet(String caller, String callee) throws Exception {
        TestSupport.signIn(server, caller);
        // The previous latest dialog is remembered so the wait tells the new sheet apart from one
        // left by an earlier call to this helper in the same test.
        Dialog before = ShadowDialog.getLatestDialog();
        Intent open = new Intent(MCallApplication.getInstance(), UserInfoActivity.class).putExtra("userId", callee);
        profile = Robolectric.buildActivity(UserInfoActivity.class, open).setup().get();
        profile.findViewById(R.id.txt_call).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** 网络线路 from the sheet, and the call page it starts once the call room is entered. */
    private NetWorkCallWaittingActivity netCall(Dialog sheet) throws Exception {
        sheet.findViewById(R.id.ll_netWork).performClick();
        // The call page is built from the intent the profile started, so it gets the extras the
        // profile set.
        Intent page = shadowOf(profile).getNextStartedActivity();
        assertEquals(NetWorkCallWaittingActivity.class.getName(), page.getComponent().getClassName());
        // the profile closes once its call page opens
        assertTrue(profile.isFinishing());
        call = Robolectric.buildActivity(NetWorkCallWaittingActivity.class, page).setup();
        // Waits for the call room login; checks made before it would see the page before the call
        // is up.
        TestSupport.waitFor(() -> CallManager.getInstance().isLoginZego());
        return call.get();
    }

    private JsonObject lastOrder() {
        JsonArray orders = server.state.getAsJsonArray("callOrders");
        // The last entry is the call just placed; with no orders at all, get(-1) throws, so a call
        // must have been made first.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    private JsonObject user(String userId) {
        return StubServer.find(server.state.getAsJsonArray("users"), "UserID", userId);
    }

    @Test
    public void backKeepsTheCallAsItsFloatUntilHungUp() throws Exception {
        Dialog sheet = sheet("10001", "30001");
        // The network line's per-minute fee on the sheet comes from the server's data for this
        // callee.
        assertEquals("3.0声币/分钟", text(sheet, R.id.txt_netWorkFee));
        NetWorkCallWaittingActivity page = netCall(sheet);

        page.onBackPressed();
        // Back does not end the call: it starts FloatService with the net-call type, and the test
        // creates and runs that service by hand, since Robolectric only records started services.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FloatService.TYPE_NET_CALL, started.getIntExtra("type", 0));
        Robolectric.buildService(FloatService.class, started).create().startCommand(0, 1);
        assertTrue(FloatService.isNetCallFloatViewExist());
        assertFalse(page.isFinishing());
        // While the call floats, its order stays at CallStatus 1; after hang-up below it moves to
        // 2.
        assertEquals(1, lastOrder().get("CallStatus").getAsInt());

        // the float's tap brings the same page back
        call.newIntent(new Intent(page, NetWorkCallWaittingActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        // Bringing the page back removes the float, and the same page keeps its title and its room
        // login.
        assertFalse(FloatService.isNetCallFloatViewExist());
        assertEquals("林间", ((TextView) page.findViewById(R.id.txt_title)).getText().toString());
        assertTrue(CallManager.getInstance().isLoginZego());

        page.onBackPressed();
        Robolectric.buildService(FloatService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                .create().startCommand(0, 1);
        // Hanging up while the float is shown removes the float at once; the page itself finishes
        // asynchronously.
        page.findViewById(R.id.btn_hang_up).performClick();
        assertFalse(FloatService.isNetCallFloatViewExist());
        TestSupport.waitFor(page::isFinishing);
        assertEquals(2, lastOrder().get("CallStatus").getAsInt());
    }

    @Test
    public void aLowBalanceIsToldOnTheCallPage() throws Exception {
        // The balance is lowered in server state before sign-in, so the sign-in and call pages
        // read 10 and the wait below expects the two-minute warning.
        user("10001").addProperty("TotalCanUseCash", 10);
        Dialog sheet = sheet("10001", "30001");
        LoginManager.getInstance().loginChat();
        netCall(sheet);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txt_message) != null
                && "您的余额仅够通话2分钟，请及时充值".equals(text(ShadowDialog.getLatestDialog(), R.id.txt_message)));
    }

    @Test
    public void hangingUpLeadsToTheEndedOrder() throws Exception {
        NetWorkCallWaittingActivity page = netCall(sheet("10001", "30001"));
        page.findViewById(R.id.btn_hang_up).performClick();
        TestSupport.waitFor(page::isFinishing);
        // The order's Remark records that the caller ended the call.
        assertEquals("主叫挂断", StubServer.str(lastOrder(), "Remark"));

        // The page keeps the order id in preferences under new_net_call_orderid; it must equal the
        // server's last OrderID for the detail screen to load the right order.
        String orderId = SpUtil.getString(page, "new_net_call_orderid");
        assertEquals(StubServer.str(lastOrder(), "OrderID"), orderId);
        CheckNetCallInfoActivity detail = Robolectric.buildActivity(CheckNetCallInfoActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        TextView content = detail.findViewById(R.id.txt_content);
        TestSupport.waitFor(() -> content.getText().length() > 0);
        // The detail text has a fixed shape; start time, duration in seconds and cost vary between
        // runs, so they are matched by pattern.
        assertTrue(content.getText().toString(), content.getText().toString().matches(
                "通话对象：林间\n网络线路，3.0元/分钟\n开始时间：.+\n通话时长：\\d+秒\n通话费用：\\d+\\.\\d元"));
        // The caller's balance falls by exactly the order's TotalMoney from 128.5, the seeded
        // starting value, with 0.001 allowed for floating-point error.
        assertEquals(128.5 - Double.parseDouble(StubServer.str(lastOrder(), "TotalMoney")),
                user("10001").get("TotalCanUseCash").getAsDouble(), 0.001);
    }

    @Test
    public void aTicketCallTakesOneAndEndsWhenItsMinutesRunOut() throws Exception {
        // Registered around the sheet and call only, so ticketRefreshed catches the event fired
        // when the ticket is used; it is unregistered before the long idle.
        EventBus.getDefault().register(this);
        Dialog sheet = sheet("10002", "30001");
        assertEquals("本次使用一张免费通话券", text(sheet, R.id.txt_netWorkFee));
        NetWorkCallWaittingActivity page = netCall(sheet);
        // The server count and the app's User copy both read 1 after one ticket is taken.
        assertEquals(1, user("10002").get("FreeTicketCount").getAsInt());
        assertEquals(1, User.getInstance().getCouponCount());
        assertTrue(ticketRefreshed);
        EventBus.getDefault().unregister(this);

        // the ticket's 5 minutes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // Moving the main looper's clock by five minutes fires the page's timer, which ends the
        // call on its own.
        TestSupport.waitFor(page::isFinishing);
        assertEquals("通话时长已用完", StubServer.str(lastOrder(), "Remark"));
        // A ticket call is recorded as costing nothing.
        assertEquals("0.0", StubServer.str(lastOrder(), "TotalMoney"));
    }

    @Test
    public void theCalleesAnswerSettingsAndTheCallersFreeMinutesGateTheLines() throws Exception {
        // 小雨 takes calls only from people she follows, which 新用户 is not
        Dialog sheet = sheet("10003", "10001");
        // The phone line is refused with a line-maintenance toast, and no page is started.
        sheet.findViewById(R.id.ll_phone).performClick();
        assertEquals("线路维护中，请选择其它线路！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(profile).getNextStartedActivity());

        // 新用户's ticket goes first: no free-minute message, and the free minutes stay
        NetWorkCallWaittingActivity page = netCall(sheet("10003", "30008"));
        // No dialog showing means no free-minute message was raised for the ticket call.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, user("10003").get("FreeTicketCount").getAsInt());
        page.findViewById(R.id.btn_hang_up).performClick();
        TestSupport.waitFor(page::isFinishing);

        // then its free minutes, which call volunteers only
        sheet = sheet("10003", "30001");
        sheet.findViewById(R.id.ll_netWork).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // For a callee who is not a volunteer, the free-minute caller gets a VIP prompt instead of
        // a call, and no page starts.
        assertEquals("免费时长仅可拨打志愿者，开通VIP可拨打所有人", text(prompt, R.id.txt_message));
        assertEquals("马上开通VIP", text(prompt, R.id.btn_yes));
        assertNull(shadowOf(profile).getNextStartedActivity());

        // a volunteer: the call goes, and its page shows the server's message, the minutes untouched by the ticket's call
        sheet("10003", "30008").findViewById(R.id.ll_netWork).performClick();
        // Built directly rather than through netCall, since only the page's opening message is
        // checked; it reports 10 minutes left, untouched by the earlier ticket call.
        Robolectric.buildActivity(NetWorkCallWaittingActivity.class, shadowOf(profile).getNextStartedActivity()).setup();
        assertEquals("本次通话使用免费时长，剩余10分钟", text(ShadowDialog.getLatestDialog(), R.id.txt_message));
    }
}
