/*
 * Walks the splash screen's start-up paths against a stub server: a first start through the guide,
 * the login chooser and phone login to main, a denied permission that closes the app, and a stored
 * session that goes straight to main. Every screen is opened through open, which records its
 * controller so tearDown can pause, stop and destroy it before stopping the server. next advances
 * the main looper in 200 ms steps until the given screen starts another activity, checks that
 * activity's class and opens it, so each screen of a chain is built from the one before.
 */
package com.evriza.mcall2.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.TestSupport;
import com.evriza.mcall2.activity.loginAndRegister.GuideLoginActivity;
import com.evriza.mcall2.activity.loginAndRegister.LoginActivity;
import com.evriza.mcall2.server.StubServer;
import com.evriza.mcall2.util.SpUtil;
import com.evriza.mh.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Order matters: aDeniedPermissionClosesTheApp passes a result array index-matched to this
     * one, so its second entry is the permission denied.
     */
    private static final String[] ASKED = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    private StubServer server;
    /**
     * Every opened screen's controller, in opening order, so tearDown can close them all.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Screens left open would stay registered on the app's buses for the next test.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        server.stop();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** The screen that `from` opens next, once the server has answered and the clock has run. */
    private <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent[] intent = new Intent[1];
        TestSupport.waitFor(() -> {
            // Moving the main looper's clock lets delayed posts, such as the splash countdown, run
            // while the condition is polled.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // getNextStartedActivity consumes the intent, so it is kept in the array for use after
            // the wait.
            return (intent[0] = shadowOf(from).getNextStartedActivity()) != null;
        });
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return open(type, intent[0]);
    }

    @Test
    public void aFirstStartGoesThroughTheGuideAndLoginToMain() throws Exception {
        // All four asked permissions are granted before the splash opens, so this run is not the
        // denied path.
        shadowOf(MCallApplication.getInstance()).grantPermissions(ASKED);
        SplashActivity splash = open(SplashActivity.class, null);
        // The banners must be in before the one-second countdown ends.
        java.lang.reflect.Field banners = SplashActivity.class.getDeclaredField("banners");
        // The private banners field is read by reflection; polling until it is non-null shows the
        // server's banner reply has landed.
        banners.setAccessible(true);
        TestSupport.waitFor(() -> {
            try {
                return banners.get(splash) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        GuideActivity guide = next(splash, GuideActivity.class);
        ViewPager pages = guide.findViewById(R.id.guide_pager);
        // The guide has two pages; the start button is tapped from the last one, index 1.
        assertEquals(2, pages.getAdapter().getCount());
        pages.setCurrentItem(1);
        guide.findViewById(R.id.btn_guide_start).performClick();
        GuideLoginActivity chooser = next(guide, GuideLoginActivity.class);
        chooser.findViewById(R.id.iv_login_phone).performClick();
        LoginActivity login = next(chooser, LoginActivity.class);
        ((EditText) login.findViewById(R.id.edit_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edit_pwd)).setText("abc123");
        login.findViewById(R.id.btn_login).performClick();
        next(login, MainActivity.class);
    }

    @Test
    public void aDeniedPermissionClosesTheApp() {
        SplashActivity splash = open(SplashActivity.class, null);
        // The request code is taken from the request the splash actually made, so the test needs
        // no knowledge of its value.
        int code = shadowOf(splash).getLastRequestedPermission().requestCode;
        int[] results = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        splash.onRequestPermissionsResult(code, ASKED, results);
        // Running the main looper lets whatever the result handler posted, such as the toast and
        // the finish, take effect before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("为了更好地体验app，请打开权限", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aStoredSessionGoesStraightToMain() throws Exception {
        TestSupport.signIn(server, "10001");
        // These preferences mark the guide as shown and store a version code, so the splash takes
        // the returning-user path instead of the guide.
        SpUtil.putBoolean(MCallApplication.getInstance(), "is_first_show_guide", true);
        SpUtil.putInt(MCallApplication.getInstance(), "app_version_code", 1);
        shadowOf(MCallApplication.getInstance()).grantPermissions(ASKED);
        SplashActivity splash = open(SplashActivity.class, null);

        next(splash, MainActivity.class);
    }
}
