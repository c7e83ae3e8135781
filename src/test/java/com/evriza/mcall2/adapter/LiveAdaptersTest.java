/*
 * Binds single beans straight into BaseQuickAdapter view holders, without a RecyclerView, to check
 * live-room cards, live history rows and rank rows. Beans come from inline JSON through Gson. Each
 * adapter's int argument selects which display mode the assertions expect. setUp resets the shared
 * user before each test, and the rank test relies on that before it sets its own id.
 */
package com.evriza.mcall2.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.TestSupport;
import com.evriza.mcall2.entity.bean.LiveHistoryBean;
import com.evriza.mcall2.entity.bean.LiveItemBean;
import com.evriza.mcall2.entity.bean.RankBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mh.R;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LiveAdaptersTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetUser();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Binds item as row (view type) type of the adapter and returns the row. */
    private <T> View bind(BaseQuickAdapter<T, BaseViewHolder> adapter, int type, T item) {
        adapter.setNewData(new ArrayList<>(Arrays.asList(item)));
        // The FrameLayout is only the parent the row is inflated against; type picks the layout
        // for multi-type adapters.
        BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), type);
        // Binds position 0, the single item set just above.
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static <T> T json(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    @Test
    public void liveCardShowsAnchorKindOrOnAirState() {
        LiveItemBean.OnlyOneDataBean onAir = json("{\"LiveID\":502,\"CurrentLiveID\":9001,\"LiveType\":2,"
                + "\"CurrentUser\":7,\"IsPass\":true,\"LiveTitle\":\"晨曦电台\",\"NickName\":\"晨曦\"}", LiveItemBean.OnlyOneDataBean.class);
        LiveItemBean.OnlyOneDataBean offline = json("{\"LiveID\":501,\"LiveType\":3,"
                + "\"TrailerBeginTime\":\"2025-06-18T20:30:00\"}", LiveItemBean.OnlyOneDataBean.class);

        View row = bind(new LiveItemAdapter(activity, 1001), 0, onAir);
        // With 1001, the tag names the anchor kind: LiveType 2 reads 官方主播, and LiveType 3 reads
        // 特约主播. CurrentUser is shown as the audience count.
        assertEquals("官方主播", text(row, R.id.tv_tag));
        assertEquals("7", text(row, R.id.tv_audienceCount));
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_lock).getVisibility());
        assertEquals("特约主播", text(bind(new LiveItemAdapter(activity, 1001), 0, offline), R.id.tv_tag));

        row = bind(new LiveItemAdapter(activity, 1002), 0, offline);
        // With 1002, the tag shows the live state instead. A bean without CurrentLiveID gives 未开播,
        // its trailer start is shown as zero-padded month and day plus hours and minutes, and its
        // audience count is INVISIBLE. An on-air bean gives 已开播.
        assertEquals("未开播", text(row, R.id.tv_tag));
        assertEquals("06月18日 20:30开播", text(row, R.id.tv_predictTime));
        assertEquals(View.INVISIBLE, row.findViewById(R.id.tv_audienceCount).getVisibility());
        assertEquals("已开播", text(bind(new LiveItemAdapter(activity, 1002), 0, onAir), R.id.tv_tag));
    }

    @Test
    public void liveRecordShowsWeekTotalsAndSessions() {
        LiveRecordAdapter adapter = new LiveRecordAdapter(null);
        View header = bind(adapter, 1, json("{\"ItemType\":1,\"WeekSection\":\"03.03-03.09\",\"LiveLong\":135,"
                + "\"LiveDay\":3}", LiveHistoryBean.LiveListBean.class));
        // LiveLong is in minutes: 135 = 2 × 60 + 15 gives 2小时15分钟, and LiveDay follows in
        // brackets.
        assertEquals("2小时15分钟（3天）", text(header, R.id.tv_totalLiveTime));

        View session = bind(adapter, 2, json("{\"ItemType\":2,\"LiveLong\":60,\"BeginTime\":\"2025-03-05T21:05:00\","
                + "\"EndTime\":\"2025-03-05T22:05:00\"}", LiveHistoryBean.LiveListBean.class));
        // A session shows month and day without zero padding, then the start and end times of day
        // joined by a dash.
        assertEquals("3月5日21:05-22:05", text(session, R.id.detail_time));
        // 60 minutes gives 1小时, with no minutes part when the remainder is zero.
        assertEquals("1小时", text(session, R.id.total_time));
    }

    @Test
    public void rankRowHidesFollowOnOwnRowOrShowsValue() {
        // Makes own a bean whose UserID matches the current user's id.
        User.getInstance().setUserId("10001");
        RankBean.OnlyOneDataBean.DataBean own = json("{\"UserID\":\"10001\",\"NickName\":\"小雨\",\"ShowContent\":\"5200\","
                + "\"UserCharmLevel\":5}", RankBean.OnlyOneDataBean.DataBean.class);
        RankBean.OnlyOneDataBean.DataBean other = json("{\"UserID\":\"20001\"}", RankBean.OnlyOneDataBean.DataBean.class);

        // The follow button is GONE on the current user's own row and VISIBLE on anyone else's.
        assertEquals(View.GONE, bind(new RankListAdapter(activity, 1001), 0, own).findViewById(R.id.tv_attention).getVisibility());
        assertEquals(View.VISIBLE, bind(new RankListAdapter(activity, 1001), 0, other).findViewById(R.id.tv_attention).getVisibility());
        // With 1002, the row shows ShowContent as its value, and the follow button still stays
        // hidden on the own row.
        View row = bind(new RankListAdapter(activity, 1002), 0, own);
        assertEquals("5200", text(row, R.id.tv_value));
        assertEquals(View.GONE, row.findViewById(R.id.tv_attention).getVisibility());
    }
}
