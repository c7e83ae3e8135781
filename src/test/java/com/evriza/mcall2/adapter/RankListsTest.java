/*
 * Checks the intimacy, charm and wealth rank adapters with two inline JSON beans each. Where a
 * plain View is added as header, data rows start at list row 1, and the asserted rank numbers show
 * that offset. Badges and levels are checked against which fields each bean carries.
 */
package com.evriza.mcall2.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evriza.mcall2.entity.bean.GuardRankBean;
import com.evriza.mcall2.entity.bean.RankBean;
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

/**
 * Rank lists show the top three in a header, so their first row is rank 4.
 */
@RunWith(RobolectricTestRunner.class)
public class RankListsTest {

    /**
     * Only the first bean has charm and wealth levels, so each badge check compares a row with
     * levels against one without.
     */
    private static final String RANKS = "[{\"NickName\":\"小雨\",\"ShowContent\":\"魅力 9800\",\"UserCharmLevel\":5,\"UserWealthLevel\":2},"
            + "{\"NickName\":\"阿杰\",\"ShowContent\":\"魅力 7600\"}]";
    private Activity activity;

    @Before
    public void setUp() {
        activity = Rows.activity();
    }

    @Test
    public void intimacyRanksCountFromFourAndMarkGuards() {
        IntimacyRankAdapter adapter = new IntimacyRankAdapter(activity);
        adapter.setNewData(beans(GuardRankBean.OnlyOneDataBean.class,
                "[{\"NickName\":\"小雨\",\"ScoreValue\":\"12000\",\"IsGuarder\":1},{\"NickName\":\"阿杰\",\"ScoreValue\":\"350\"}]"));
        // The header is added after the data, yet it still takes list row 0 and pushes the two
        // beans to rows 1 and 2.
        adapter.addHeaderView(new View(activity));
        RecyclerView list = Rows.recycler(activity, adapter);

        assertEquals("4", text(row(list, 1), R.id.txt_rank));
        assertEquals("5", text(row(list, 2), R.id.txt_rank));
        assertEquals("阿杰", text(row(list, 2), R.id.txt_nick));
        // ScoreValue 12000 is shown in 万 units: 12000 / 10000 = 1.2.
        assertEquals("亲密度 1.2万", text(row(list, 1), R.id.txt_content));
        // IsGuarder 1 shows the guard logo; the bean without it has the logo GONE.
        assertEquals(View.VISIBLE, visibility(row(list, 1), R.id.ivGuardLogo));
        assertEquals(View.GONE, visibility(row(list, 2), R.id.ivGuardLogo));
    }

    @Test
    public void charmAndWealthRanksShowTheirBadge() {
        RankAdapter charm = new RankAdapter(activity, 2003, true);
        charm.setNewData(beans(RankBean.OnlyOneDataBean.DataBean.class, RANKS));
        charm.addHeaderView(new View(activity));
        RecyclerView list = Rows.recycler(activity, charm);

        assertEquals("4", text(row(list, 1), R.id.txt_rank));
        assertEquals("小雨", text(row(list, 1), R.id.txt_nick));
        assertEquals("魅力 7600", text(row(list, 2), R.id.txt_content));
        // With 2003, charm level 5 is shown, and the charm tag is visible only on the bean that
        // has a level; the wealth tag stays GONE.
        assertEquals("5", text(row(list, 1), R.id.tv_charmNumLevel));
        assertEquals(View.VISIBLE, visibility(row(list, 1), R.id.charmTag));
        assertEquals(View.GONE, visibility(row(list, 2), R.id.charmTag));
        assertEquals(View.GONE, visibility(row(list, 1), R.id.wealthTag));

        RankAdapter wealth = new RankAdapter(activity, 2004, true);
        wealth.setNewData(beans(RankBean.OnlyOneDataBean.DataBean.class, RANKS));
        // There is no header here, so the first bean binds into row 0. With 2004 it shows wealth
        // level 2 and hides the charm tag.
        list = Rows.recycler(activity, wealth);
        assertEquals("2", text(row(list, 0), R.id.tv_wealthNumLevel));
        assertEquals(View.GONE, visibility(row(list, 0), R.id.charmTag));
    }
}
