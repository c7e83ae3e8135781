package com.evriza.mcall2.activity;

import android.content.Intent;
import android.widget.TextView;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.TestSupport;
import com.evriza.mcall2.server.StubServer;
import com.evriza.mh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Test
    public void callingFromTheProfileOffersTheLinesAndPlacesANetCall() throws Exception {
        StubServer server = TestSupport.startServer();
        try {
            TestSupport.signIn(server, "10001");
            Intent open = new Intent(MCallApplication.getInstance(), UserInfoActivity.class).putExtra("userId", "30001");
            UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, open).setup().get();
            profile.findViewById(R.id.txt_call).performClick();
            TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

            TextView netFee = ShadowDialog.getLatestDialog().findViewById(R.id.txt_netWorkFee);
            assertEquals("3.0声币/分钟", netFee.getText().toString());
            ShadowDialog.getLatestDialog().findViewById(R.id.ll_netWork).performClick();
            assertEquals(NetWorkCallWaittingActivity.class.getName(),
                    shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
            // the profile closes once its call page opens
            assertTrue(profile.isFinishing());
        } finally {
            server.stop();
        }
    }
}
