/*
 * Robolectric tests of the call-mode sheet. Each test signs in against the StubServer and shows
 * CallPhoneDialog over a NewBoonActivity, with a callee and a call-status bean parsed from lenient
 * JSON. It then clicks a row and checks which activity starts or which prompt appears. view() and
 * text() always read the latest dialog, so once a prompt opens they address the prompt rather than
 * the sheet.
 */
package com.evriza.mcall2.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evriza.mcall2.TestSupport;
import com.evriza.mcall2.activity.BindPhoneActivity;
import com.evriza.mcall2.activity.DetailCallActivity;
import com.evriza.mcall2.activity.MyBalanceActivity;
import com.evriza.mcall2.activity.NetWorkCallWaittingActivity;
import com.evriza.mcall2.activity.NewBoonActivity;
import com.evriza.mcall2.activity.VipOpenActivity;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.CallStatusBean;
import com.evriza.mcall2.server.StubServer;
import com.evriza.mh.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallPhoneDialogTest {
    /**
     * Unquoted keys and single quotes parse because Gson's fromJson on a string reads leniently.
     */
    private static final String CALLEE = "{ToNum:'10002',ToNick:'阿哲',ToImg:'head/10002.png',ToAge:29,ToSex:1,ToMeterNo:'860002'}";
    private StubServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.signIn(server, "10003");
        activity = Robolectric.buildActivity(NewBoonActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * status is spliced into the object after IsOnline, so it must be one or more key:value pairs
     * with no leading comma.
     */
    private CallPhoneDialog show(String status) {
        CallPhoneDialog dialog = new CallPhoneDialog(activity, true);
        dialog.show(new Gson().fromJson(CALLEE, NetWorkUserInfo.class),
                new Gson().fromJson("{OnlyOneData:{CallDesc:'',IsOnline:true," + status + "}}", CallStatusBean.class)
                        .getOnlyOneData(), "情感倾诉", "MainActivity");
        return dialog;
    }

    private static View view(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private Intent next() {
        // Each call removes one recorded start, so a second call returns null when only one
        // activity was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheFeesAndTheServersExplainText() throws Exception {
        CallPhoneDialog dialog = new CallPhoneDialog(activity, true);
        // the config reply arrives before the user opens the sheet
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idle();
        // isIdle stays true until background work posts to the main looper. Polling every 10 ms
        // for at most 500 rounds waits up to five seconds for the config reply.
        for (int i = 0; i < 500 && looper.isIdle(); i++) {
            Thread.sleep(10);
        }
        looper.idle();
        dialog.show(new Gson().fromJson(CALLEE, NetWorkUserInfo.class), new Gson().fromJson(
                "{OnlyOneData:{ShowNetCallMoney:'1元/分钟',ShowCallMoney:'2元/分钟',CallDesc:'开通VIP通话更优惠'}}",
                CallStatusBean.class).getOnlyOneData(), "情感倾诉", "MainActivity");

        assertTrue(dialog.isShowing());
        assertEquals("1元/分钟", text(R.id.txt_netWorkFee));
        assertEquals("2元/分钟", text(R.id.txt_phoneFee));
        assertEquals(View.VISIBLE, view(R.id.tv_vip_more).getVisibility());
        // The help click opens another dialog, so the next two reads come from that dialog.
        view(R.id.tv_help).performClick();
        assertEquals("通话说明", text(R.id.txt_title));
        assertTrue(text(R.id.txt_content).startsWith("网络线路通过网络语音接通"));
    }

    @Test
    public void networkRowCallsWhenTheGatesAllowElsePrompts() {
        CallPhoneDialog dialog = show("NetCallEnale:true,NetMaxMinutes:12");
        view(R.id.ll_netWork).performClick();
        Intent call = next();
        assertEquals(NetWorkCallWaittingActivity.class.getName(), call.getComponent().getClassName());
        // The default of true makes this check fail if the extra is missing.
        assertFalse(call.getBooleanExtra("useTicket", true));
        assertFalse(dialog.isShowing());
        // Launching the intent proves the waiting screen accepts it and shows the callee's
        // nickname as its title.
        Activity waiting = Robolectric.buildActivity(NetWorkCallWaittingActivity.class, call).setup().get();
        assertEquals("阿哲", ((TextView) waiting.findViewById(R.id.txt_title)).getText().toString());

        // Each show() creates a new sheet. isNetRecharge routes the click to a low-balance prompt
        // instead of a call.
        show("NetCallEnale:true,isNetRecharge:true");
        view(R.id.ll_netWork).performClick();
        assertNull(next());
        assertEquals("您的余额已不足，请充值后再试试吧", text(R.id.txt_message));
        view(R.id.btn_yes).performClick();
        assertEquals(MyBalanceActivity.class.getName(), next().getComponent().getClassName());

        // With OnlyFree, the prompt text comes from NetShowWindowMsg and its button leads to VIP.
        show("NetCallEnale:true,OnlyFree:true,NetShowWindowMsg:'今日免费时长已用完'");
        view(R.id.ll_netWork).performClick();
        assertEquals("今日免费时长已用完", text(R.id.txt_message));
        assertEquals("马上开通VIP", text(R.id.btn_yes));
        view(R.id.btn_yes).performClick();
        assertEquals(VipOpenActivity.class.getName(), next().getComponent().getClassName());

        // With network calls disabled, the click starts nothing.
        show("NetCallEnale:false");
        view(R.id.ll_netWork).performClick();
        assertNull(next());
    }

    @Test
    public void phoneRowNeedsABoundPhone() {
        // An overseas callee disables the phone row and replaces the phone fee text.
        CallPhoneDialog dialog = show("CallEnale:true,ToUserIsOverseas:true,ToUserIsMobileOk:true");
        assertFalse(view(R.id.ll_phone).isEnabled());
        assertEquals("暂不支持海外手机用户", text(R.id.txt_phoneFee));
        dialog.dismiss();

        // the same sheet, shown again for a callee at home
        dialog.show(new Gson().fromJson(CALLEE, NetWorkUserInfo.class), new Gson().fromJson(
                "{OnlyOneData:{CallDesc:'',CallEnale:true,ToUserIsMobileOk:true}}", CallStatusBean.class)
                .getOnlyOneData(), "情感倾诉", "MainActivity");
        assertTrue(view(R.id.ll_phone).isEnabled());
        view(R.id.ll_phone).performClick();
        assertEquals(BindPhoneActivity.class.getName(), next().getComponent().getClassName());
        // Confirms the click started exactly one activity.
        assertNull(next());

        // The user is signed in as someone else without reshowing the sheet, so the next result
        // shows that the bound-phone check reads the current sign-in at click time.
        TestSupport.signIn(server, "10001");
        view(R.id.ll_phone).performClick();
        Intent call = next();
        assertEquals(DetailCallActivity.class.getName(), call.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(DetailCallActivity.class, call).setup().get();
        assertEquals("阿哲", ((TextView) detail.findViewById(R.id.txt_title)).getText().toString());
    }
}
