package com.evriza.mcall2.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.TestSupport;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private LiveActivity open(Intent intent) throws Exception {
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> activity.tvRoomName.getText().length() > 0);
        return activity;
    }

    private JsonObject room(String liveId) {
        return StubServer.find(server.state.getAsJsonArray("liveRooms"), "LiveID", liveId);
    }

    @Test
    public void roomShowsAndCloseLeavesItOnTheServer() throws Exception {
        TestSupport.signIn(server, "10001");
        LiveActivity activity = open(new Intent(MCallApplication.getInstance(), LiveActivity.class)
                .putExtra("liveId", "502").putExtra("password", ""));

        assertEquals("晨曦电台", activity.tvRoomName.getText().toString());
        assertEquals("晨曦", activity.tvAuthorName.getText().toString());
        assertEquals("1", activity.tvOnlineNum.getText().toString());
        assertTrue(room("502").getAsJsonArray("Users").contains(new JsonPrimitive("10001")));
        assertTrue(AccountUtils.isUserInLiveRoom());
        assertEquals(502, FloatWindowManager.getInstance().getmOnlyOneDataBean().getLiveID());

        activity.findViewById(R.id.img_closeLive).performClick();
        TestSupport.waitFor(activity::isFinishing);
        assertEquals(0, room("502").getAsJsonArray("Users").size());
        assertFalse(AccountUtils.isUserInLiveRoom());
    }

    @Test
    public void anchorsOwnRoomGoesOnAirAndEndsWhenLeft() throws Exception {
        TestSupport.signIn(server, "10002");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AccountUtils.joinLiveRoom(host, "");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals("501", started.getStringExtra("liveId"));

        LiveActivity activity = open(started);
        assertTrue(room("501").get("CurrentLiveID").getAsInt() > 0);
        assertEquals(View.GONE, activity.tvAuthorLeave.getVisibility());

        activity.findViewById(R.id.img_closeLive).performClick();
        TestSupport.waitFor(activity::isFinishing);
        assertEquals(0, room("501").get("CurrentLiveID").getAsInt());
    }
}
