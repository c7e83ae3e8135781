// Stand-in for the device that hosts the app: Robolectric starts the launcher activity, with the server
// stand-in on loopback, and plays the user through each screen it opens (allow the permissions, page the
// guide, choose account login, sign in with -Dstart.account / -Dstart.password), printing every screen.
package com.evriza.mcall2.host;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.GuideActivity;
import com.evriza.mcall2.activity.MainActivity;
import com.evriza.mcall2.activity.SplashActivity;
import com.evriza.mcall2.activity.loginAndRegister.LoginActivity;
import com.evriza.mcall2.activity.loginAndRegister.VisitorLoginActivity;
import com.evriza.mcall2.server.StubServer;
import com.evriza.mcall2.util.SpUtil;
import com.evriza.mh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("start.port", 0));
        SpUtil.putString(MCallApplication.getInstance(), "api_base_url", "http://localhost:" + server.port() + "/");
        System.out.println("server stand-in on http://localhost:" + server.port() + "/api");
        shadowOf(MCallApplication.getInstance()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (screen != null) {
            show(screen);
            screen = act(screen) ? next(screen) : null;
        }
        server.stop();
    }

    private static void show(Activity screen) {
        TextView title = screen.findViewById(R.id.txt_title);
        System.out.println("screen: " + screen.getClass().getSimpleName()
                + (title != null && title.getText().length() > 0 ? " (" + title.getText() + ")" : ""));
    }

    /** What the user does on the screen; false ends the run. */
    private static boolean act(Activity screen) throws InterruptedException {
        if (screen instanceof GuideActivity) {
            ViewPager pages = screen.findViewById(R.id.guide_pager);
            System.out.println("  guide pages: " + pages.getAdapter().getCount());
            pages.setCurrentItem(pages.getAdapter().getCount() - 1);
            screen.findViewById(R.id.btn_guide_start).performClick();
        } else if (screen instanceof VisitorLoginActivity) {
            screen.findViewById(R.id.iv_login_phone).performClick();
        } else if (screen instanceof LoginActivity) {
            String account = System.getProperty("start.account");
            if (account == null) {
                System.out.println("  (give -Dstart.account and -Dstart.password to sign in)");
                return false;
            }
            ((EditText) screen.findViewById(R.id.edit_account)).setText(account);
            ((EditText) screen.findViewById(R.id.edit_pwd)).setText(System.getProperty("start.password", ""));
            screen.findViewById(R.id.btn_login).performClick();
        } else if (screen instanceof MainActivity) {
            ViewPager pages = screen.findViewById(R.id.viewPager);
            System.out.println("  main pages: " + pages.getAdapter().getCount() + ", signed in as "
                    + com.evriza.mcall2.entity.bean.User.getInstance().getNickName());
            stay(screen);
            return false;
        }
        return true;
    }

    /**
     * With -Dstart.stay=SECONDS the app keeps running that long on the main screen, while another client plays other
     * devices and users by requests to the server stand-in; it prints each dialog, toast, banner and screen that opens.
     */
    private static void stay(Activity screen) throws InterruptedException {
        String[] seen = new String[3];
        TextView banner = (TextView) ((ViewGroup) screen.findViewById(R.id.livePushView)).getChildAt(1);
        for (long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.stay", 0); System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Dialog dialog = ShadowDialog.getLatestDialog();
            seen[0] = print("dialog", dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : null, seen[0]);
            seen[1] = print("toast", ShadowToast.getTextOfLatestToast(), seen[1]);
            seen[2] = print("banner", banner.isShown() ? banner.getText().toString() : null, seen[2]);
            Intent opened = shadowOf(MCallApplication.getInstance()).getNextStartedActivity();
            if (opened != null && opened.getComponent() != null) {
                System.out.println("screen opened: " + opened.getComponent().getShortClassName());
            }
            Thread.sleep(50);
        }
    }

    private static String print(String what, String now, String before) {
        if (now != null && !now.equals(before)) {
            System.out.println("  " + what + ": " + now);
        }
        return now;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** Lets the clock and the server run until the screen opens another, for up to ten seconds. */
    private static Activity next(Activity screen) throws Exception {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent intent = shadowOf(screen).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                return Robolectric.buildActivity(type, intent).setup().get();
            }
            Thread.sleep(50);
        }
        System.out.println("  (no next screen)");
        return null;
    }
}
