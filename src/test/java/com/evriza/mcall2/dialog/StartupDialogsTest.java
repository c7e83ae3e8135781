/*
 * Robolectric tests for dialogs shown at startup, each over a NewBoonActivity. The specialty
 * picker saves the checked boxes to the StubServer. In forced mode, the upgrade prompt can't be
 * closed by back or by the upgrade button. The ad popup starts its link, and the
 * background-permission prompt reports its dismissal.
 */
package com.evriza.mcall2.dialog;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evriza.mcall2.TestSupport;
import com.evriza.mcall2.activity.NewBoonActivity;
import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.entity.bean.SetSpecialBean;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mcall2.server.StubServer;
import com.evriza.mh.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartupDialogsTest {

    @Test
    public void theChosenSpecialtiesReachTheServer() throws Exception {
        StubServer server = TestSupport.startServer();
        try {
            TestSupport.signIn(server, "10002");
            Activity activity = Robolectric.buildActivity(NewBoonActivity.class).setup().get();
            // One-element arrays hold results because the anonymous subscriber and the lambdas can
            // only capture effectively final variables.
            SetSpecialBean[] list = new SetSpecialBean[1];
            Map<String, String> map = new HashMap<>();
            map.put(RequestKeys.METHOD_NAME, "GetUserSpecialtyList");
            map.put(RequestKeys.TYPE, "3");
            // The specialty list is fetched directly through ApiClient, so the dialog gets the
            // same bean the app would.
            ApiClient.getInstance().getUserSpecialtyList(map, new ApiSubscriber() {
                @Override
                public void onNext(ApiResponse response) {
                    list[0] = (SetSpecialBean) response.getData();
                }
            });
            TestSupport.waitFor(() -> list[0] != null);

            SelectSpecialDialog dialog = new SelectSpecialDialog(activity, list[0].getOnlyOneData(), 100, true);
            dialog.show();
            boolean[] dismissed = new boolean[1];
            // Set after show(). The dismissal it records comes only after the sure click and the
            // server reply, which the wait below covers.
            dialog.setDismissListener(() -> dismissed[0] = true);
            ViewGroup boxes = dialog.findViewById(R.id.ll_special);
            assertEquals(5, boxes.getChildCount());
            ((CheckBox) boxes.getChildAt(0)).setChecked(true);
            ((CheckBox) boxes.getChildAt(2)).setChecked(true);
            dialog.findViewById(R.id.btn_sure).performClick();
            TestSupport.waitFor(() -> dismissed[0]);
            JsonObject user = StubServer.find(server.state.getAsJsonArray("users"), "UserID", "10002");
            // Checking boxes 0 and 2 of the five sends the first and third specialty IDs, 301 and
            // 303 in the server's list.
            assertEquals("[301,303]", user.get("Specialty").toString());
            assertFalse(user.get("ShowSpecialWindow").getAsBoolean());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aForcedUpgradeStaysUntilDeclined() {
        Activity activity = Robolectric.buildActivity(NewBoonActivity.class).setup().get();
        int[] clicks = new int[2];
        UpgradeDialog forced = new UpgradeDialog(activity, true, 0);
        forced.setListener(v -> clicks[0]++);
        forced.setNoListener(v -> clicks[1]++);
        forced.setData("修复已知问题", "2.0.0");
        forced.show();
        // Neither back nor the upgrade button closes a forced dialog, though the upgrade button
        // still runs its listener.
        forced.onBackPressed();
        forced.findViewById(R.id.btn_yes).performClick();
        assertTrue(forced.isShowing());
        assertEquals("退出", ((TextView) forced.findViewById(R.id.btn_no)).getText().toString());
        forced.findViewById(R.id.btn_no).performClick();
        assertFalse(forced.isShowing());

        UpgradeDialog optional = new UpgradeDialog(activity, false, 0);
        optional.setListener(v -> clicks[0]++);
        optional.show();
        optional.onBackPressed();
        assertFalse(optional.isShowing());
        optional.show();
        optional.findViewById(R.id.btn_yes).performClick();
        assertFalse(optional.isShowing());
        // clicks[0] counts one upgrade click from each dialog. clicks[1] counts only the forced
        // dialog's exit.
        assertEquals(2, clicks[0]);
        assertEquals(1, clicks[1]);
    }

    @Test
    public void theAdOpensItsLinkAndThePermissionPromptReportsItsDismissal() {
        FragmentActivity activity = Robolectric.buildActivity(NewBoonActivity.class).setup().get();
        AdPopupDialog ad = new AdPopupDialog(activity, -1);
        ad.showDialog("start/newcomer.png", "https://example.com/boon", "新人福利");
        ((ViewGroup) ad.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(ad.isShowing());
        // The start is read from the application's shadow, not the activity's.
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://example.com/boon", link.getDataString());

        boolean[] dismissed = new boolean[1];
        BackgroundShowPermissionDialog prompt = new BackgroundShowPermissionDialog();
        prompt.setOnDismissListener(() -> dismissed[0] = true);
        prompt.setSize(326, 340).setOutCancel(false).showGravity(Gravity.CENTER).show(activity.getSupportFragmentManager());
        // Idling runs the fragment transaction so getDialog() is available. The second idle
        // delivers the dismissal callback.
        ShadowLooper.idleMainLooper();
        prompt.getDialog().findViewById(R.id.btn_no).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(dismissed[0]);
    }
}
