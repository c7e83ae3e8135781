/*
 * Robolectric end-to-end test of a network call against the StubServer. It signs in and opens the
 * call-waiting screen. It then waits until CallManager reports a Zego login and the server has
 * opened an audio room for the newest call order, and hangs up from the callee's account.
 * CallManager is a singleton, so its login state carries over from the first waiting screen to the
 * second one launched later in the same test.
 */
package com.evriza.mcall2.call;

import android.content.Intent;
import android.os.Looper;

import com.evriza.mcall2.TestSupport;
import com.evriza.mcall2.activity.MainActivity;
import com.evriza.mcall2.activity.NetWorkCallWaittingActivity;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.floatWindow.data.UserFloatState;
import com.evriza.mcall2.server.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallManagerTest {

    @Test
    public void theCalleeHangingUpEndsTheCall() throws Exception {
        StubServer server = TestSupport.startServer();
        try {
            TestSupport.signIn(server, "10001");
            Robolectric.buildActivity(MainActivity.class).setup();
            // Clears the float-window user so no earlier call state is attached to this one.
            UserFloatState.getInstance().setUserInfo(null);
            Intent call = new Intent(RuntimeEnvironment.getApplication(), NetWorkCallWaittingActivity.class)
                    .putExtra("callingToUserInfo", new Gson().fromJson("{\"ToNum\":\"10002\",\"ToNick\":\"阿哲\"}", NetWorkUserInfo.class));
            // This copy of the intent carries netCallTimes. The later relaunch reuses the original
            // intent without it.
            ActivityController<NetWorkCallWaittingActivity> controller = Robolectric.buildActivity(NetWorkCallWaittingActivity.class,
                    new Intent(call).putExtra("netCallTimes", 1)).setup();
            NetWorkCallWaittingActivity page = controller.get();
            TestSupport.waitFor(() -> CallManager.getInstance().isLoginZego());
            JsonArray orders = server.state.getAsJsonArray("callOrders");
            // Takes the last entry, which is the order this call created.
            JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
            TestSupport.waitFor(() -> server.state.has("audioRooms")
                    && server.state.getAsJsonObject("audioRooms").has(order.get("OrderID").getAsString()));

            // The callee signs in separately to get its own token for the hang-up request.
            String token = TestSupport.post(server, "Login", "Account", "13800000002", "PassWord", "qwe456").get("Token").getAsString();
            TestSupport.post(server, "RefreshCallOrder", "UserID", "10002", "Token", token,
                    "OrderID", order.get("OrderID").getAsString(), "Type", "2", "Remark", "被叫挂断");
            TestSupport.waitFor(() -> "对方已挂断".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(CallManager.getInstance().isLoginZego());
            assertTrue(page.isFinishing());
            // order was read before the hang-up, so this passes only if the server updates that
            // same JSON object in place.
            assertEquals("被叫挂断", StubServer.str(order, "Remark"));

            // the closed page's minute running out leaves the next call going
            controller.destroy();
            Robolectric.buildActivity(NetWorkCallWaittingActivity.class, call).setup();
            TestSupport.waitFor(() -> CallManager.getInstance().isLoginZego());
            // 61 seconds is just past one minute, enough for any one-minute timer left by the
            // destroyed page to fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            assertTrue(CallManager.getInstance().isLoginZego());
        } finally {
            server.stop();
        }
    }
}
