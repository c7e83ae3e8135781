/*
 * Robolectric tests for three hall-style list adapters. Each adapter is filled with the same
 * two-user JSON fixture and shown in a real RecyclerView, so rows are bound as they would be on
 * screen. setUp resets the shared user, registers a playable clip for the fixture's media URL and
 * subscribes this test to the default EventBus; tearDown undoes the subscription and closes the
 * player singleton, so the two must stay paired. Taps are checked through recorded listener
 * callbacks, through the next started activity, or through the PlayerItemContentEvent posts
 * collected in events.
 */
package com.evriza.mcall2.adapter;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evriza.mcall2.TestSupport;
import com.evriza.mcall2.activity.UserInfoActivity;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.event.PlayerItemContentEvent;
import com.evriza.mcall2.player.AudioPlayerManager;
import com.evriza.mh.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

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
public class HallListsTest {

    /**
     * User 101 carries every display field and no clip; user 102 is a role-4 caller with a
     * 15-second clip and most optional fields missing, so each test compares a full row with a
     * sparse one. MultiCallTest appends a third user by replacing "}]", so that sequence must
     * appear only at the end of this string.
     */
    static final String USERS = "[{\"UserID\":\"101\",\"NickName\":\"小雨\",\"Age\":22,\"Sex\":2,\"RoleID\":2,\"UserLevel\":3,"
            + "\"IsOnline\":true,\"IsVip\":true,\"FeeAmount\":10,\"CallStatus\":1,\"City\":\"杭州\",\"MyTips\":\"你好\","
            + "\"job\":\"教师\",\"Interest\":\"情感\",\"AnswerMinute\":90,\"ShowTime\":\"05-01 10:00\",\"ShowTip\":\"通话3分钟\"},"
            + "{\"UserID\":\"102\",\"NickName\":\"阿杰\",\"Age\":30,\"Sex\":1,\"RoleID\":4,\"CallStatus\":2,"
            + "\"MediaUrl\":\"http://localhost/v.mp3\",\"MediaLength\":15,\"AnswerMinute\":150,\"ShowTime\":\"05-02 09:00\",\"ShowTip\":\"未接通\"}]";

    /**
     * Filled by on() from EventBus posts. JUnit makes a new test instance per method, so the count
     * starts at zero in every test.
     */
    private final List<Object> events = new ArrayList<>();
    private AppCompatActivity activity;

    @Subscribe
    public void on(PlayerItemContentEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.resetUser();
        // Gives the shadow player a 60-second clip at user 102's MediaUrl, long enough that no
        // test here reaches its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost/v.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        EventBus.getDefault().register(this);
        activity = Rows.activity();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Closing the singleton player stops a clip started by a voice tap, so it cannot keep
        // playing into the next test.
        AudioPlayerManager.getInstance().close();
    }

    static List<IndexBean.OnlyOneDataBean> users() {
        return Rows.beans(IndexBean.OnlyOneDataBean.class, USERS);
    }

    /**
     * Takes the intent the last tap started and checks that it targets UserInfoActivity. It then
     * launches that screen and returns the id text the screen shows, so the check covers the
     * extras the screen reads and not only the intent. It fails on a null intent if no activity
     * was started.
     */
    private String openedUserId() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), intent.getComponent().getClassName());
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        return Rows.text(screen.getWindow().getDecorView(), R.id.txt_user_id);
    }

    /**
     * Returns the drawable resource id recorded by Robolectric's shadow, so a row's image can be
     * compared with R.drawable constants.
     */
    private static int imageRes(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void callRecordsShowEachCallAndReportTaps() {
        AllCallRecordsAdapter adapter = new AllCallRecordsAdapter(activity);
        adapter.setNewData(users());
        List<String> taps = new ArrayList<>();
        // Child taps are recorded as viewId@position and long taps as long@position, in the order
        // they arrive.
        adapter.setOnItemChildClickListener((a, v, position) -> taps.add(v.getId() + "@" + position));
        adapter.setOnItemChildLongClickListener((a, v, position) -> taps.add("long@" + position));
        RecyclerView list = Rows.recycler(activity, adapter);

        View first = row(list, 0);
        View second = row(list, 1);
        assertEquals("小雨", text(first, R.id.txt_user_name));
        assertEquals("05-01 10:00", text(first, R.id.txt_starttime));
        assertEquals("通话3分钟", text(first, R.id.txt_calltime));
        assertEquals(View.VISIBLE, visibility(first, R.id.txt_online));
        // 102 has no IsOnline, so its badge is INVISIBLE and keeps its space instead of being
        // GONE.
        assertEquals(View.INVISIBLE, visibility(second, R.id.txt_online));
        // role 2 (an angel) can only be called back by users allowed to call everyone
        assertEquals(View.GONE, visibility(first, R.id.btn_calling));
        // The label is still set on the hidden button, so the text check holds even while the
        // button is GONE.
        assertEquals("请勿打扰", text(first, R.id.btn_calling));
        assertEquals(View.VISIBLE, visibility(second, R.id.btn_calling));
        assertEquals("重新拨打", text(second, R.id.btn_calling));
        assertTrue(second.findViewById(R.id.btn_calling).isEnabled());

        second.findViewById(R.id.img_head).performClick();
        second.findViewById(R.id.rl_calling).performClick();
        second.findViewById(R.id.rl_main).performLongClick();
        assertEquals("[" + R.id.img_head + "@1, " + R.id.rl_calling + "@1, long@1]", taps.toString());
    }

    @Test
    public void expertRowsShowTheExpertAndOpenProfileOrVoice() {
        ExpertAdapter adapter = new ExpertAdapter(activity, 2);
        adapter.setNewData(users());
        RecyclerView list = Rows.recycler(activity, adapter);

        View first = row(list, 0);
        View second = row(list, 1);
        assertEquals("小雨", text(first, R.id.txt_nickName));
        assertEquals("22", text(first, R.id.tv_ageTag));
        // Role 2 with UserLevel 3 reads as 咨询师 plus the level; role 4 shows 专家 with no level.
        assertEquals("咨询师 Lv3", text(first, R.id.tv_expert_tag));
        assertEquals("专家", text(second, R.id.tv_expert_tag));
        assertEquals(View.VISIBLE, visibility(first, R.id.txt_vip));
        assertEquals(View.GONE, visibility(second, R.id.txt_vip));
        assertEquals("教师", text(first, R.id.txt_job));
        assertEquals(View.INVISIBLE, visibility(second, R.id.txt_job));
        assertEquals("特长：情感", text(first, R.id.tv_insert));
        // AnswerMinute is shown in whole hours with the remainder dropped, as in integer division:
        // 90 / 60 = 1 and 150 / 60 = 2.
        assertEquals("咨询时长：1小时", text(first, R.id.txt_consultationTime));
        assertEquals("咨询时长：2小时", text(second, R.id.txt_consultationTime));
        // FeeAmount 10 is printed as 10.0, a floating value; 102 has no fee, and its field is
        // INVISIBLE.
        assertEquals("10.0声币/分钟", text(first, R.id.txt_fee));
        assertEquals(View.INVISIBLE, visibility(second, R.id.txt_fee));

        // swapped rows reuse each other's views: the 特长 line comes back for the expert who has one
        List<IndexBean.OnlyOneDataBean> swapped = users();
        // Moving the first of two users to the end reverses the list, so each user now binds into
        // the view that held the other.
        swapped.add(swapped.remove(0));
        adapter.setNewData(swapped);
        Rows.layout(list);
        assertEquals(View.GONE, visibility(row(list, 0), R.id.tv_insert));
        assertEquals(View.VISIBLE, visibility(row(list, 1), R.id.tv_insert));

        row(list, 1).findViewById(R.id.rl_main).performClick();
        assertEquals("ID：101", openedUserId());
        // The voice tap on 102's row posts an event naming 102 and switches only that row's icon
        // to pause; the other row keeps the play icon.
        row(list, 0).findViewById(R.id.rl_voice).performClick();
        assertEquals("102", ((PlayerItemContentEvent) events.get(0)).userId);
        assertEquals(R.drawable.yellow_pause_icon, imageRes(row(list, 0), R.id.img_playIcon));
        assertEquals(R.drawable.yellow_play_icon, imageRes(row(list, 1), R.id.img_playIcon));
    }

    @Test
    public void hallRowsShowSignatureOrVoiceAndPlayTheVoice() {
        HallListAdapter adapter = new HallListAdapter(activity, 103);
        adapter.setNewData(users());
        RecyclerView list = Rows.recycler(activity, adapter);

        View first = row(list, 0);
        View second = row(list, 1);
        assertEquals("小雨", text(first, R.id.txt_nickName));
        assertEquals("杭州", text(first, R.id.tv_city));
        assertEquals(View.GONE, visibility(second, R.id.tv_city));
        assertEquals("咨询师 Lv3", text(first, R.id.tv_identityTag));
        // CallStatus 1 maps to the no_call image, and CallStatus 2 maps to out_ing.
        assertEquals(R.drawable.no_call, imageRes(first, R.id.txt_status));
        assertEquals(R.drawable.out_ing, imageRes(second, R.id.txt_status));
        assertEquals("你好", text(first, R.id.txt_signature));
        // A user with a clip shows the voice block and hides the signature, and a user without one
        // does the opposite; the hidden one is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, visibility(first, R.id.layout_music));
        assertEquals(View.INVISIBLE, visibility(second, R.id.txt_signature));
        // MediaLength 15 is shown as the number followed by two apostrophes.
        assertEquals("15''", text(second, R.id.id_voice_length));

        second.findViewById(R.id.layout_music).performClick();
        // Runs the work the tap queued on the main looper before the animation views and the event
        // count are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
        // While the clip plays, the listening animation shows and the static bars are GONE.
        assertEquals(View.VISIBLE, visibility(second, R.id.listening_anima));
        assertEquals(View.GONE, visibility(second, R.id.item_anim));

        // the free-call list opens the profile as a free call
        first.findViewById(R.id.rl_main).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // isFree defaults to false here, so a true result proves the adapter set it.
        assertEquals("101", intent.getStringExtra("userId"));
        assertTrue(intent.getBooleanExtra("isFree", false));
        assertFalse(events.isEmpty());

        // the rows swap users while the clip plays: the bars follow 阿杰's clip
        java.util.Collections.reverse(adapter.getData());
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, visibility(row(list, 0), R.id.listening_anima));
        assertEquals(View.GONE, visibility(row(list, 1), R.id.listening_anima));
        assertEquals(View.VISIBLE, visibility(row(list, 1), R.id.item_anim));
    }
}
