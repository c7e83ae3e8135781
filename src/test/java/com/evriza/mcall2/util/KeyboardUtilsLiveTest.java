/*
 * Checks the outcomes of KeyboardUtils.jumpToTargetView. A web address must open an ACTION_VIEW
 * intent for that address, and a known activity name must start that activity. An unknown name or
 * an empty target must start nothing. Started intents are read back from the application's shadow
 * in start order, each read removing one from the queue.
 */
package com.evriza.mcall2.util;

import android.content.Intent;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.LivePopularityListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KeyboardUtilsLiveTest {

    @Test
    public void bannerTargetOpensBrowserOrAppScreenOrNothing() {
        ShadowApplication app = shadowOf(MCallApplication.getInstance());
        KeyboardUtils.jumpToTargetView("https://example.com/act", "活动");
        Intent browser = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/act", browser.getDataString());

        KeyboardUtils.jumpToTargetView("LivePopularityListActivity", "榜单");
        assertEquals(LivePopularityListActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());

        KeyboardUtils.jumpToTargetView("NoSuchScreen", "");
        KeyboardUtils.jumpToTargetView("", "");
        // Neither of the last two calls queued an activity, so nothing remains.
        assertNull(app.getNextStartedActivity());
    }
}
