/*
 * Covers the multi-call adapters: the callee list, the candidate list with its add buttons, voice
 * clips and first-run guide, and the list of already selected users. The static
 * MultiCallListAdapter.selectedUsers map is shared by these adapters and outlives a test. For that
 * reason tearDown clears it, closes the player singleton and drops the EventBus subscription that
 * collects AddOrRemoveMulticallSearchSuccessEvent posts. Users come from HallListsTest's fixture
 * plus a third user, 103.
 */
package com.evriza.mcall2.adapter;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evriza.mcall2.TestSupport;
import com.evriza.mcall2.activity.UserInfoActivity;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.AddOrRemoveMulticallSearchSuccessEvent;
import com.evriza.mcall2.player.AudioPlayerManager;
import com.evriza.mcall2.util.SpUtil;
import com.evriza.mh.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.evriza.mcall2.adapter.Rows.row;
import static com.evriza.mcall2.adapter.Rows.text;
import static com.evriza.mcall2.adapter.Rows.visibility;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MultiCallTest {

    private final List<Object> events = new ArrayList<>();
    private AppCompatActivity activity;
    private List<IndexBean.OnlyOneDataBean> users;

    @Subscribe
    public void on(AddOrRemoveMulticallSearchSuccessEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.resetUser();
        EventBus.getDefault().register(this);
        activity = Rows.activity();
        // Appends user 103 by replacing the fixture's closing bracket. 103 has CallStatus 1 and no
        // clip, and it becomes the current user in the candidate test.
        users = Rows.beans(IndexBean.OnlyOneDataBean.class, HallListsTest.USERS
                .replace("}]", "},{\"UserID\":\"103\",\"NickName\":\"我\",\"CallStatus\":1}]"));
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        MultiCallListAdapter.selectedUsers.clear();
        AudioPlayerManager.getInstance().close();
    }

    @Test
    public void calleeListShowsEachCalleeWithFee() {
        CallListAdapter adapter = new CallListAdapter(activity);
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        adapter.notifyData(users);
        Rows.show(activity, list);

        assertEquals("小雨", text(row(list, 0), R.id.txt_name));
        assertEquals("22", text(row(list, 0), R.id.tv_sex_age));
        assertEquals("10.0声币/分钟", text(row(list, 0), R.id.txt_feeamount));
        // Sex 2 (user 101) gets the tag_age_sex background, and Sex 1 (user 102) gets
        // tag_man_blue; the text holds only the age.
        assertEquals(R.drawable.tag_age_sex, shadowOf(row(list, 0).findViewById(R.id.tv_ageTag).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.tag_man_blue, shadowOf(row(list, 1).findViewById(R.id.tv_ageTag).getBackground()).getCreatedFromResId());
    }

    @Test
    public void candidatesShowInviteStateAndReportTaps() {
        // With 103 as the current user, that user's own row hides its add button as INVISIBLE.
        User.getInstance().setUserId("103");
        // Putting 101 in the map before the adapter binds makes its row show as already added and
        // selected.
        MultiCallListAdapter.selectedUsers.put("101", users.get(0));
        MultiCallListAdapter adapter = new MultiCallListAdapter(activity);
        adapter.setNewData(users);
        List<Integer> taps = new ArrayList<>();
        adapter.setOnItemChildClickListener((a, v, position) -> taps.add(position));
        RecyclerView list = Rows.recycler(activity, adapter);

        View first = row(list, 0);
        View second = row(list, 1);
        assertEquals("已添加", text(first, R.id.btn_add));
        assertTrue(first.findViewById(R.id.btn_add).isSelected());
        // 102 is in a call (CallStatus 2), so its button reads 通话中 and is disabled.
        assertEquals("通话中", text(second, R.id.btn_add));
        assertFalse(second.findViewById(R.id.btn_add).isEnabled());
        assertEquals(View.INVISIBLE, visibility(row(list, 2), R.id.btn_add));
        assertEquals("你好", text(first, R.id.txt_signature));
        assertEquals("15''", text(second, R.id.id_voice_length));
        // With only 101 selected, the static getUserId returns exactly that id.
        assertEquals("101", MultiCallListAdapter.getUserId());

        first.findViewById(R.id.btn_add).performClick();
        // The add tap reaches the child-click listener with position 0.
        assertEquals("[0]", taps.toString());
        second.findViewById(R.id.img_head).performClick();
        assertEquals(UserInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the first row shows the two-page guide once
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The guide is the last child added to the content view. Tapping it moves to the second
        // page, whose tvGot button closes the guide and stores the shown flag, leaving only the
        // activity's own layout.
        content.getChildAt(content.getChildCount() - 1).performClick();
        content.findViewById(R.id.tvGot).performClick();
        assertTrue(SpUtil.getBoolean(activity, "is_first_show_group_chat_guide", false));
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void voiceBarsStopWhenTheClipEnds() {
        // The clip is 3 seconds this time, so idling for 5 seconds later runs past its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost/v.mp3"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        MultiCallListAdapter adapter = new MultiCallListAdapter(activity);
        adapter.setNewData(users);
        RecyclerView list = Rows.recycler(activity, adapter);

        row(list, 1).findViewById(R.id.layout_music).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The static bars are hidden while the clip plays.
        assertEquals(View.GONE, visibility(row(list, 1), R.id.item_anim));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After the clip has ended, rebinding shows the static bars again.
        adapter.notifyDataSetChanged();
        Rows.layout(list);
        assertEquals(View.VISIBLE, visibility(row(list, 1), R.id.item_anim));
    }

    @Test
    public void removingASelectedUserTellsTheList() {
        MultiCallListAdapter.selectedUsers.put("101", users.get(0));
        MultiCallSelectAdapter adapter = new MultiCallSelectAdapter(activity);
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        // Only 101 and 102 are listed, and 101 is also in selectedUsers.
        adapter.notifyDataSetChanged(users.subList(0, 2));
        Rows.show(activity, list);

        assertEquals("小雨", text(row(list, 0), R.id.txt_name));
        assertEquals("30", text(row(list, 1), R.id.tv_sex_age));
        // Deleting 101 removes it from the shared map, clears the bean's selected flag and posts
        // exactly one event.
        row(list, 0).findViewById(R.id.img_delete).performClick();
        assertTrue(MultiCallListAdapter.selectedUsers.isEmpty());
        assertFalse(users.get(0).isSelected());
        assertEquals(1, events.size());
    }
}
