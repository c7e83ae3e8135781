/*
 * Checks that the call-time screen saves its hour range and caller choice to the stub server and
 * shows them again when reopened. The open helper starts the screen the way the app does, through
 * AccountUtils, takes the started intent and builds the activity from it, then waits until the
 * server's settings have checked a radio button. The test signs in a seeded user, changes two
 * spinners and the radio group, saves, reads the user's stored CallSetting straight from server
 * state, and opens a fresh screen to compare.
 */
package com.evriza.mcall2.activity;

import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.evriza.mcall2.TestSupport;
import com.evriza.mcall2.server.StubServer;
import com.evriza.mcall2.util.AccountUtils;
import com.evriza.mh.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetCallTimeActivityTest {

    /** The screen as 去设置 opens it, once its settings have come from the server. */
    private static SetCallTimeActivity open() throws Exception {
        // The intent is captured from what the app helper starts, so any extras it adds reach the
        // built activity unchanged.
        AccountUtils.toSetCallTimeActivity(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SetCallTimeActivity page = Robolectric.buildActivity(SetCallTimeActivity.class, started).setup().get();
        RadioGroup objects = page.findViewById(R.id.rg_call_object);
        // -1 is RadioGroup's no-selection id; until the settings reply sets a choice, the views
        // hold their initial state, not the server's.
        TestSupport.waitFor(() -> objects.getCheckedRadioButtonId() != -1);
        return page;
    }

    @Test
    public void theHoursAndCallersAreSavedOnTheServerAndShownAgain() throws Exception {
        StubServer server = TestSupport.startServer();
        try {
            TestSupport.signIn(server, "10001");
            SetCallTimeActivity page = open();
            // Before any save, the seeded user's setting shows the follow option checked.
            assertEquals(R.id.rb_call_follow, ((RadioGroup) page.findViewById(R.id.rg_call_object)).getCheckedRadioButtonId());

            ((Spinner) page.findViewById(R.id.sp_begin_hour)).setSelection(8);
            ((Spinner) page.findViewById(R.id.sp_end_hour)).setSelection(22);
            ((RadioGroup) page.findViewById(R.id.rg_call_object)).check(R.id.rb_call_none);
            page.findViewById(R.id.btn_save).performClick();
            // The save is asynchronous; the success toast marks that the server has answered.
            TestSupport.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
            JsonObject saved = StubServer.find(server.state.getAsJsonArray("users"), "UserID", "10001")
                    .getAsJsonObject("CallSetting");
            // Spinner positions 8 and 22 are stored as hours 8 and 22, so position equals hour,
            // and the none option is stored as CallObject 2.
            assertEquals("{\"BeginHour\":8,\"EndHour\":22,\"CallObject\":2}", saved.toString());

            // A fresh instance shows the values come back from the server, not from the first
            // page's views.
            page = open();
            assertEquals(R.id.rb_call_none, ((RadioGroup) page.findViewById(R.id.rg_call_object)).getCheckedRadioButtonId());
            assertEquals(8, ((Spinner) page.findViewById(R.id.sp_begin_hour)).getSelectedItemPosition());
            assertEquals(22, ((Spinner) page.findViewById(R.id.sp_end_hour)).getSelectedItemPosition());
        } finally {
            server.stop();
        }
    }
}
