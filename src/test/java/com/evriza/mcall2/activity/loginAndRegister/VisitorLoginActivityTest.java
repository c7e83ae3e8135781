/*
 * Tests third-party sign-in from the visitor screen against a stub server. A new WeChat identity,
 * placed in the socialsdk preferences, registers a new server user and leads to the profile
 * completion screen and then main; with no identity set, a QQ tap fails with a toast and adds no
 * user. It reuses LoginActivityTest's started, click and fillProfile helpers and keeps the
 * screen's controller so tearDown can destroy it.
 */
package com.evriza.mcall2.activity.loginAndRegister;

import android.content.Intent;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.TestSupport;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.server.StubServer;
import com.evriza.mh.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.evriza.mcall2.activity.loginAndRegister.LoginActivityTest.click;
import static com.evriza.mcall2.activity.loginAndRegister.LoginActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VisitorLoginActivityTest {
    private StubServer server;
    /**
     * Assigned in each test and destroyed in tearDown, so every test must build the screen.
     */
    private ActivityController<VisitorLoginActivity> visitor;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // A screen left open would stay on the sign-in bus and answer the next test's sign-in.
        visitor.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void newWeChatIdentityRegistersAndCompletesTheProfile() throws Exception {
        // The sign-in identity is stored under the identity key before the screen is built; the
        // other test leaves it unset.
        MCallApplication.getInstance().getSharedPreferences("socialsdk", 0).edit().putString("identity", "小新").commit();
        visitor = Robolectric.buildActivity(VisitorLoginActivity.class).setup();
        click(visitor.get().findViewById(R.id.iv_login_wx));

        Intent next = started(visitor.get());
        assertEquals(ThirdLoginCompleteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("小新", next.getStringExtra("nick_name"));
        // the identity's picture, gender and place (strings_start.xml)
        assertEquals("head/social.png", next.getStringExtra("head_img"));
        // The new server record is found by UnionID, the platform prefix plus the identity, which
        // also proves registration created it.
        JsonObject user = StubServer.find(server.state.getAsJsonArray("users"), "UnionID", "wechat:小新");
        // The app's signed-in user is that new record, still in its first login.
        assertEquals(User.getInstance().getUserId(), StubServer.str(user, "UserID"));
        assertTrue(User.getInstance().isFirstLogin());
        assertEquals(2, user.get("Sex").getAsInt());
        assertEquals("深圳", StubServer.str(user, "City"));

        ThirdLoginCompleteActivity profile = Robolectric.buildActivity(ThirdLoginCompleteActivity.class, next).setup().get();
        LoginActivityTest.fillProfile(profile, "pass66");
        click(profile.findViewById(R.id.btn_finish));

        assertEquals(LoginActivityTest.MAIN, started(profile).getComponent().getClassName());
        assertFalse(User.getInstance().isFirstLogin());
        // The record fetched above now shows the profile's save, so no second lookup is needed.
        assertFalse(user.get("IsFirstLogin").getAsBoolean());
        assertEquals("head/social.png", StubServer.str(user, "DataUrl"));
        assertEquals("pass66", StubServer.str(user, "PassWord"));
    }

    @Test
    public void noIdentityFailsWithTheSdksMessage() throws Exception {
        // Counted before the tap so the test can show a failed sign-in adds no user.
        int users = server.state.getAsJsonArray("users").size();
        visitor = Robolectric.buildActivity(VisitorLoginActivity.class).setup();
        click(visitor.get().findViewById(R.id.iv_login_qq));

        // Read straight after the click, the toast carries the sign-in's failure message.
        assertEquals("登录失败：未设置登录身份", ShadowToast.getTextOfLatestToast());
        assertFalse(visitor.get().isFinishing());
        assertEquals(users, server.state.getAsJsonArray("users").size());
        assertTrue(User.getInstance().isSignOut());
    }
}
