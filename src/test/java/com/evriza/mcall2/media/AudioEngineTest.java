/*
 * Checks that AudioEngine room messages pass through the server to the room's other members, and
 * that a message sent back to this user updates the float window's state. FloatWindowManager is a
 * process-wide singleton, so the test seeds its room bean before joining. In finally it clears
 * both the bean and the connect flag, even when an assertion fails, so later tests start clean.
 */
package com.evriza.mcall2.media;

import com.evriza.mcall2.TestSupport;
import com.evriza.mcall2.activity.MainActivity;
import com.evriza.mcall2.entity.bean.LiveDetailBean;
import com.evriza.mcall2.floatWindow.data.FloatWindowManager;
import com.evriza.mcall2.server.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AudioEngineTest {

    @Test
    public void roomMessagesReachTheRoomsOtherMembers() throws Exception {
        StubServer server = TestSupport.startServer();
        try {
            TestSupport.signIn(server, "10001");
            Robolectric.buildActivity(MainActivity.class).setup();
            // In room 502, its page closed: the float keeps the room.
            FloatWindowManager.getInstance().setmOnlyOneDataBean(new Gson().fromJson(
                    "{\"LiveID\":502,\"UserID\":\"20001\",\"ApplyCount\":0}", LiveDetailBean.OnlyOneDataBean.class));
            // User 10002 joins room 502 first so it is present to receive what 10001 sends.
            TestSupport.post(server, "RoomLogin", "UserID", "10002", "RoomID", "502");
            AudioEngine.getInstance().loginLiveRoom("502");
            AudioEngine.getInstance().sendRoomMsg(1013, "{\"UserID\":\"10001\"}");
            JsonObject room = server.state.getAsJsonObject("audioRooms").getAsJsonObject("502");
            // Waits until 10001 is in the room and 10002's inbox holds exactly one message, which
            // must be of type 1013.
            TestSupport.waitFor(() -> room.has("10001") && room.getAsJsonArray("10002").size() == 1);
            assertEquals(1013, room.getAsJsonArray("10002").get(0).getAsJsonObject().get("Type").getAsInt());

            // A type 1000 message from 10002 is expected to mark the float connected and raise its
            // bean's ApplyCount from 0 to 1.
            TestSupport.post(server, "RoomSend", "UserID", "10002", "RoomID", "502", "Type", "1000", "Content", "{\"UserID\":\"10001\"}");
            TestSupport.waitFor(() -> FloatWindowManager.getInstance().isConnect());
            assertEquals(1, FloatWindowManager.getInstance().getmOnlyOneDataBean().getApplyCount());
        } finally {
            FloatWindowManager.getInstance().setmOnlyOneDataBean(null);
            FloatWindowManager.getInstance().setConnect(false);
            server.stop();
        }
    }
}
