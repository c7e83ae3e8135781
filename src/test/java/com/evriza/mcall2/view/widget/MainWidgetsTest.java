/*
 * Checks two main-screen widgets under Robolectric: the foot menu passes the code given for each
 * tab to its listener and sums unread counts into a badge, and the live push banner starts
 * LiveActivity for its room and hides itself once clicked.
 */
package com.evriza.mcall2.view.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evriza.mcall2.TestSupport;
import com.evriza.mcall2.activity.LiveActivity;
import com.evriza.mcall2.activity.NewBoonActivity;
import com.evriza.mcall2.entity.LivePushInfo;
import com.evriza.mcall2.entity.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainWidgetsTest {

    @Test
    public void footMenuReportsTheTabCodeAndShowsUnread() throws Exception {
        // Clears the shared user so unread counts left by other tests don't change the badge.
        TestSupport.resetUser();
        Activity activity = Robolectric.buildActivity(NewBoonActivity.class).setup().get();
        MainActivityFootMenu menu = new MainActivityFootMenu(activity, null);
        // One code per tab, in order; clicking tabs 2 and 4 reports 30 and 50.
        menu.init(new int[]{10, 20, 30, 40, 50});
        List<Integer> codes = new ArrayList<>();
        menu.setClickMenuItemListener(codes::add);
        menu.getChildAt(2).performClick();
        menu.getChildAt(4).performClick();
        assertEquals("[30, 50]", codes.toString());
        assertEquals("更多", ((TextView) ((ViewGroup) menu.getChildAt(4)).getChildAt(0)).getText().toString());

        User.getInstance().setSystemMsgRed(2);
        User.getInstance().setCommentMeRed(1);
        // System messages 2 plus comments 1 give the badge of 3 on the third tab, while the fourth
        // tab's badge stays gone.
        menu.setNoReadMsgView();
        TextView chatBadge = (TextView) ((ViewGroup) menu.getChildAt(2)).getChildAt(1);
        assertEquals(View.VISIBLE, chatBadge.getVisibility());
        assertEquals("3", chatBadge.getText().toString());
        assertEquals(View.GONE, ((ViewGroup) menu.getChildAt(3)).getChildAt(1).getVisibility());
    }

    @Test
    public void livePushJoinsThePushedRoomOnClick() {
        Activity activity = Robolectric.buildActivity(NewBoonActivity.class).setup().get();
        LivePushView view = new LivePushView(activity, null);
        view.setLivePushView(new LivePushInfo("501", "阿哲", "", "今晚聊聊天"));
        assertEquals(View.VISIBLE, view.getVisibility());
        // The click starts LiveActivity with the pushed room id 501 and hides the banner.
        view.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("501", started.getStringExtra("liveId"));
        assertEquals(View.GONE, view.getVisibility());
    }
}
