/*
 * Checks four lucky-treasure adapters against inline JSON beans: a looping draw ticker, the rule
 * list, the user's own draw records and the win history. Each list is shown in an activity and its
 * rows are read back by position. The assertions therefore cover both text formatting and which
 * rows wrap around or drop their divider.
 */
package com.evriza.mcall2.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evriza.mcall2.entity.bean.LuckyTreasureBean;
import com.evriza.mcall2.view.recycleView.AutoPollRecyclerView;
import com.evriza.mh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evriza.mcall2.adapter.Rows.beans;
import static com.evriza.mcall2.adapter.Rows.row;
import static com.evriza.mcall2.adapter.Rows.text;
import static com.evriza.mcall2.adapter.Rows.visibility;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LuckyTreasureTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Rows.activity();
    }

    @Test
    public void drawTickerRepeatsTheRecordsAndShortensLongNames() {
        AutoPollRecyclerView list = new AutoPollRecyclerView(activity, null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new AutoPollLuckyAdapter(activity, beans(LuckyTreasureBean.ConsumeRecordBean.class,
                "[{\"NickName\":\"小雨\",\"LuckDrawCount\":3},{\"NickName\":\"幸运的大眼睛小姐\",\"LuckDrawCount\":10}]")));
        Rows.show(activity, list);

        assertEquals("小雨", text(row(list, 0), R.id.tv_nick_name));
        // The draw count is prefixed with a leading space.
        assertEquals(" 抽奖3次", text(row(list, 0), R.id.tv_num));
        // An eight-character name is cut to its first six characters plus ..., while a
        // two-character name is kept whole.
        assertEquals("幸运的大眼睛...", text(row(list, 1), R.id.tv_nick_name));
        // Row 2 wraps back to the first record: 2 % 2 = 0.
        assertEquals("小雨", text(row(list, 2), R.id.tv_nick_name));
    }

    @Test
    public void rulesShowTitleAndContent() {
        LuckyRuleAdapter adapter = new LuckyRuleAdapter(activity);
        adapter.setNewData(beans(LuckyTreasureBean.RuleBean.class,
                "[{\"Title\":\"规则一\",\"Content\":\"每次10声币\"},{\"Title\":\"规则二\",\"Content\":\"满员开奖\"}]"));
        RecyclerView list = Rows.recycler(activity, adapter);

        // Each rule binds its Title and Content into separate fields.
        assertEquals("每次10声币", text(row(list, 0), R.id.tv_content));
        assertEquals("规则二", text(row(list, 1), R.id.tv_title));
    }

    @Test
    public void myRecordsShowWinsAndDraws() {
        LuckyTreasureRecordAdapter adapter = new LuckyTreasureRecordAdapter(activity);
        adapter.setNewData(beans(LuckyTreasureBean.MyConsumeRecordBean.class,
                "[{\"AddTime\":\"05-01\",\"IsWin\":true,\"WinMoney\":\"15000\"},{\"AddTime\":\"05-02\",\"COUNT\":5}]"));
        RecyclerView list = Rows.recycler(activity, adapter);

        // A winning record shows WinMoney in 万 units, so 15000 / 10000 = 1.5. A record without
        // IsWin shows its COUNT as a number of draws.
        assertEquals("获得本轮1.5万声币幸运宝藏", text(row(list, 0), R.id.tv_title));
        assertEquals("抽奖5次", text(row(list, 1), R.id.tv_title));
        assertEquals("05-02", text(row(list, 1), R.id.tv_time));
        // The divider shows on row 0 and is GONE on row 1, the last of the two rows.
        assertEquals(View.VISIBLE, visibility(row(list, 0), R.id.view_line));
        assertEquals(View.GONE, visibility(row(list, 1), R.id.view_line));
    }

    @Test
    public void winHistoryShowsEachWinner() {
        LuckyWinHistoryAdapter adapter = new LuckyWinHistoryAdapter(activity);
        adapter.setNewData(beans(LuckyTreasureBean.WinRecordBean.class,
                "[{\"AddTime\":\"05-01\",\"NickName\":\"小雨\",\"WinMoney\":\"200\"},{\"AddTime\":\"05-02\",\"NickName\":\"阿杰\",\"WinMoney\":\"80\"}]"));
        RecyclerView list = Rows.recycler(activity, adapter);

        assertEquals("小雨", text(row(list, 0), R.id.tv_nick_name));
        assertEquals("05-02", text(row(list, 1), R.id.tv_time));
        // An amount of 80 is shown as given, set off by spaces, with no 万 conversion.
        assertEquals("获得本轮 80 声币幸运宝藏", text(row(list, 1), R.id.tv_info));
    }
}
