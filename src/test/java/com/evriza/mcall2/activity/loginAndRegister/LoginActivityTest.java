/*
 * Tests phone login against a stub server: a seeded user reaches main with the session stored, a
 * wrong password keeps the screen with the server's message, empty fields are refused before any
 * request, and a first login goes through the profile screen before main. setUp starts the server
 * and builds the screen; login types both fields and taps the button. started, fillProfile and
 * click are package-level helpers also used by VisitorLoginActivityTest, so changing them changes
 * both suites.
 */
package com.evriza.mcall2.activity.loginAndRegister;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.TestSupport;
import com.evriza.mcall2.entity.bean.LoginBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.server.StubServer;
import com.evriza.mcall2.util.SpUtil;
import com.evriza.mh.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Held as a plain string and compared with started intents' class names.
     */
    static final String MAIN = "com.evriza.mcall2.activity.MainActivity";
    private StubServer server;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void login(String account, String password) {
        ((EditText) activity.findViewById(R.id.edit_account)).setText(account);
        ((EditText) activity.findViewById(R.id.edit_pwd)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    /** Started activity of the given screen, waiting for the server's reply. */
    static Intent started(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        // Polled because the next screen starts only after the server's reply; the intent is
        // consumed when read, so it is kept in the array.
        TestSupport.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void seededUserReachesMainAndKeepsTheSession() throws Exception {
        login("13800000001", "abc123");

        assertEquals(MAIN, started(activity).getComponent().getClassName());
        // The token is read from server state, so the check does not depend on how the stub makes
        // it; it must reach both the in-memory User and preferences.
        String token = StubServer.str(StubServer.find(server.state.getAsJsonArray("users"), "UserID", "10001"), "Token");
        assertEquals(token, User.getInstance().getUserToken());
        assertEquals(token, SpUtil.getString(activity, "token"));
        assertEquals("10001", SpUtil.getString(activity, "user_id"));
        assertEquals("小雨", new Gson().fromJson(SpUtil.getString(activity, "user_info"), LoginBean.class)
                .getCurrentUserInf().getNickName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        login("13800000001", "wrong1");

        TestSupport.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A failed login leaves the app signed out.
        assertTrue(User.getInstance().isSignOut());
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() throws Exception {
        boolean[] asked = new boolean[1];
        // Replacing the Login handler records whether any request reaches the server at all.
        server.add("Login", r -> {
            asked[0] = true;
            return StubServer.ok();
        });
        login("13800000001", "");
        // Checked straight after the click with no wait, so this validation runs synchronously
        // before any request.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        login("", "abc123");
        assertEquals("请输入手机号/考米号", ShadowToast.getTextOfLatestToast());

        // The sleep and one looper pass give any request that had been sent time to reach the
        // handler before asserting none did.
        Thread.sleep(200);
        TestSupport.waitFor(() -> true);
        assertFalse(asked[0]);
    }

    @Test
    public void firstLoginCompletesTheProfileThenReachesMain() throws Exception {
        login("860003", "new789");
        Intent next = started(activity);
        // Account 860003 is the server's user 10003, still in its first login, so it is sent to
        // the profile screen instead of main.
        assertEquals(RegisterBaseInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(User.getInstance().isFirstLogin());

        RegisterBaseInfoActivity profile = Robolectric.buildActivity(RegisterBaseInfoActivity.class, next).setup().get();
        fillProfile(profile, "pass66");
        click(profile.findViewById(R.id.btn_finish));

        assertEquals(MAIN, started(profile).getComponent().getClassName());
        // Finishing the profile clears the first-login flag in the User, in the stored user_info
        // and on the server.
        assertFalse(User.getInstance().isFirstLogin());
        assertFalse(new Gson().fromJson(SpUtil.getString(MCallApplication.getInstance(), "user_info"), LoginBean.class)
                .isIsFirstLogin());
        JsonObject user = StubServer.find(server.state.getAsJsonArray("users"), "UserID", "10003");
        assertFalse(user.get("IsFirstLogin").getAsBoolean());
        // Sex 1 and City 200 are what fillProfile's male choice and first area produce.
        assertEquals(1, user.get("Sex").getAsInt());
        assertEquals("pass66", StubServer.str(user, "PassWord"));
        assertEquals("200", StubServer.str(user, "City"));
    }

    /** Male, the picker's first birthday, the first area, a password: what both profile screens ask. */
    static void fillProfile(Activity activity, String password) throws Exception {
        click(activity.findViewById(R.id.txt_male));
        click(activity.findViewById(R.id.layout_birthday));
        // button1 is the dialog's positive button, accepting the picker's initial birthday.
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        click(activity.findViewById(R.id.layout_location));
        Dialog area = ShadowDialog.getLatestDialog();
        // The area dialog is confirmed without changing its selection, so the first area is saved.
        click(area.findViewById(R.id.btn_area_sure));
        ((EditText) activity.findViewById(R.id.edit_pwd)).setText(password);
        // An enabled finish button confirms every step above took effect before the caller taps
        // it.
        assertTrue(activity.findViewById(R.id.btn_finish).isEnabled());
    }

    /** A click, then the main looper runs (the bindings drop a second click until it has). */
    static void click(View view) throws Exception {
        view.performClick();
        TestSupport.waitFor(() -> true);
    }
}
