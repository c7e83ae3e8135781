/*
 * Checks the VIP purchase screen against a stub server: it lists three prices and the member's end
 * date, and tapping a price whose payment does not complete leaves the server's membership
 * unchanged. The test registers itself on the default EventBus to capture the is_finish_vip
 * message the screen posts with the payment's outcome.
 */
package com.evriza.mcall2.activity;

import android.widget.ListView;
import android.widget.TextView;

import com.evriza.mcall2.TestSupport;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.server.StubServer;
import com.evriza.mh.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class VipOpenActivityTest {
    private StubServer server;
    /**
     * Last is_finish_vip event seen; stays null until the screen posts one.
     */
    private MessageEvent vipAnswer;

    @org.greenrobot.eventbus.Subscribe
    public void onMessage(MessageEvent event) {
        if ("is_finish_vip".equals(event.getMessage())) {
            vipAnswer = event;
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsThePricesAndAPurchaseStaysUnpaid() throws Exception {
        server = TestSupport.startServer();
        TestSupport.signIn(server, "10001");
        VipOpenActivity activity = Robolectric.buildActivity(VipOpenActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_price);
        // The price list loads from the server, so its count is polled.
        TestSupport.waitFor(() -> list.getCount() == 3);
        assertEquals("3个月会员  78元", list.getItemAtPosition(1));
        assertEquals("2027-06-30到期", ((TextView) activity.findViewById(R.id.txt_content)).getText().toString());

        // Registered before the tap so the payment outcome event is not missed.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // A click with no view at position 1 picks the three-month price checked above.
        list.performItemClick(null, 1, 1);
        TestSupport.waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // the drawer is told the payment's answer
        assertFalse(vipAnswer.isFinish());
        // The server's end date stays as it was, since the payment did not complete.
        assertEquals("2027-06-30", StubServer.str(StubServer.find(server.state.getAsJsonArray("users"), "UserID", "10001"), "MemberEndTime"));
    }
}
