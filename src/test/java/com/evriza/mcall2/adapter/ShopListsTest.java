/*
 * Robolectric tests for the shop and list adapters. Each test parses bean lists from JSON with
 * Rows.beans, binds them through an adapter into a laid-out list, and checks the text, visibility,
 * selection and click callbacks of the bound rows. The mount JSON pairs a fully filled item with a
 * sparse one, so each assertion contrasts a present field with a missing one.
 */
package com.evriza.mcall2.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evriza.mcall2.entity.bean.HorseListBean;
import com.evriza.mcall2.entity.bean.LiveRoomLockBean;
import com.evriza.mcall2.entity.bean.MagicCallBean;
import com.evriza.mcall2.entity.bean.MoneyDetail;
import com.evriza.mcall2.entity.bean.TopicShowBean;
import com.evriza.mh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.evriza.mcall2.adapter.Rows.beans;
import static com.evriza.mcall2.adapter.Rows.row;
import static com.evriza.mcall2.adapter.Rows.text;
import static com.evriza.mcall2.adapter.Rows.visibility;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShopListsTest {

    /**
     * The second item lacks CostScore, CanBuyLevel, IsUse and EndTime, so its row shows how the
     * adapter treats absent fields.
     */
    private static final String HORSES = "[{\"GoodsName\":\"跑车\",\"UnitPrice\":12000,\"CostScore\":500,\"CanBuyLevel\":5,"
            + "\"ValidDay\":30,\"Type\":2,\"IsUse\":1,\"EndTime\":\"2025-06-01到期\"},"
            + "{\"GoodsName\":\"滑板车\",\"UnitPrice\":88,\"ValidDay\":7,\"Type\":3}]";
    private Activity activity;

    @Before
    public void setUp() {
        activity = Rows.activity();
    }

    @Test
    public void mountShopShowsPriceAndTagsAndOwnedMountsShowUse() {
        // The false flag is the shop view. The true flag below is the owned view, which swaps the
        // tag and the expiry text.
        HorseMallAdapter shop = new HorseMallAdapter(activity, false);
        shop.setNewData(beans(HorseListBean.OnlyOneDataBean.class, HORSES));
        List<Integer> previews = new ArrayList<>();
        shop.setOnItemChildClickListener((a, v, position) -> previews.add(position));
        RecyclerView list = Rows.recycler(activity, shop);

        View first = row(list, 0);
        View second = row(list, 1);
        assertEquals("跑车", text(first, R.id.tv_horseName));
        // A UnitPrice of 12000 is expected as 1.2 followed by the ten-thousand unit, that is 12000
        // / 10000.
        assertEquals("1.2万声币", text(first, R.id.tv_coin));
        assertEquals("  500积分", text(first, R.id.tv_score));
        // INVISIBLE rather than GONE keeps the row's layout the same whether or not a score
        // exists.
        assertEquals(View.INVISIBLE, visibility(second, R.id.tv_score));
        assertEquals("仅限财富/魅力5级以上用户", text(first, R.id.tv_buyLevel));
        assertEquals(View.INVISIBLE, visibility(second, R.id.tv_buyLevel));
        assertEquals("30天", text(first, R.id.tv_horseSurplusTime));
        assertEquals("NEW", text(first, R.id.tv_tag));
        assertEquals("HOT", text(second, R.id.tv_tag));
        // The item-child listener receives the adapter position, so clicking the second row's play
        // view records 1.
        second.findViewById(R.id.iv_play).performClick();
        assertEquals("[1]", previews.toString());

        HorseMallAdapter mine = new HorseMallAdapter(activity, true);
        mine.setNewData(beans(HorseListBean.OnlyOneDataBean.class, HORSES));
        list = Rows.recycler(activity, mine);
        // With the owned flag, IsUse 1 turns the tag into the in-use label and the expiry column
        // shows EndTime as given. An item without IsUse hides the tag entirely.
        assertEquals("使用中", text(row(list, 0), R.id.tv_tag));
        assertEquals("2025-06-01到期", text(row(list, 0), R.id.tv_horseSurplusTime));
        assertEquals(View.GONE, visibility(row(list, 1), R.id.tv_tag));
    }

    @Test
    public void topicsBillsAndLogoutNotesShowTheirText() {
        HotTopicAdapter topics = new HotTopicAdapter(activity);
        topics.setNewData(beans(TopicShowBean.OnlyOneDataBean.class, "[{\"TopicTitle\":\"#晚安#\"},{\"TopicTitle\":\"#失眠#\"}]"));
        // Built by hand instead of with Rows.recycler, which would install a linear layout
        // manager. The two-column grid still binds position 1 in the same layout pass.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 2));
        list.setAdapter(topics);
        Rows.show(activity, list);
        assertEquals("#失眠#", text(row(list, 1), R.id.tv_hottopic));

        MoneyDetailAdapter bills = new MoneyDetailAdapter(activity);
        bills.setNewData(beans(MoneyDetail.OnlyOneDataBean.class, "[{\"Remark\":\"充值\",\"ShowTime\":\"05-01\",\"CurrentValue\":50,"
                + "\"AfterTotalCash\":150.5},{\"Remark\":\"通话\",\"CurrentValue\":-20,\"AfterTotalCash\":130.5}]"));
        list = Rows.recycler(activity, bills);
        assertEquals("充值", text(row(list, 0), R.id.txt_event));
        assertEquals("05-01", text(row(list, 0), R.id.txt_date));
        // CurrentValue -20 is printed as a double, hence the trailing ".0". The balance gets a
        // prefix and a space.
        assertEquals("-20.0", text(row(list, 1), R.id.txt_costMoney));
        assertEquals("余额 130.5", text(row(list, 1), R.id.txt_balance));

        LogoutContentAdapter notes = new LogoutContentAdapter();
        // This adapter takes plain strings, so no bean parsing is needed.
        notes.setNewData(Arrays.asList("余额将清空", "无法找回"));
        list = Rows.recycler(activity, notes);
        assertEquals("无法找回", text(row(list, 1), R.id.tv_content));
    }

    @Test
    public void roomPriceChooserKeepsOneChoice() {
        List<LiveRoomLockBean.OnlyOneDataBean.BuyPricesBean> prices = beans(LiveRoomLockBean.OnlyOneDataBean.BuyPricesBean.class,
                "[{\"Text\":\"10声币/次\"},{\"Text\":\"50声币/天\"}]");
        PriceListAdapter adapter = new PriceListAdapter(activity, prices);
        List<String> chosen = new ArrayList<>();
        adapter.setSelectListener(bean -> chosen.add(bean.getText()));
        RecyclerView list = Rows.recycler(activity, adapter);

        TextView second = row(list, 1).findViewById(R.id.check_text);
        assertEquals("50声币/天", second.getText().toString());
        // No click has happened yet, so the first price starts selected.
        assertTrue(row(list, 0).findViewById(R.id.check_text).isSelected());
        second.performClick();
        // The click changes bean state, so the list is laid out again to rebind rows before they
        // are read.
        Rows.layout(list);
        assertFalse(prices.get(0).isSelect());
        assertTrue(row(list, 1).findViewById(R.id.check_text).isSelected());
        assertEquals(activity.getResources().getColor(R.color.white), ((TextView) row(list, 1).findViewById(R.id.check_text)).getCurrentTextColor());
        // The listener fired twice: once for the default first choice, before any click, and once
        // for the clicked one.
        assertEquals("[10声币/次, 50声币/天]", chosen.toString());
    }

    @Test
    public void magicCallPickerMarksTheSelectedText() {
        List<MagicCallBean.OnlyOneDataBean.DataBean> texts = beans(MagicCallBean.OnlyOneDataBean.DataBean.class,
                "[{\"Content\":\"在吗？\"},{\"Content\":\"想和你聊聊\",\"IsSelect\":true}]");
        MagicCallAdapter adapter = new MagicCallAdapter(activity);
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        // Data is handed over after setAdapter. Rows.show then lays out, so ListView creates its
        // two children.
        adapter.notifyDataChanged(texts);
        Rows.show(activity, list);

        assertEquals("在吗？", text(row(list, 0), R.id.txt_magic_content));
        assertFalse(row(list, 0).findViewById(R.id.img_magic).isSelected());
        assertTrue(row(list, 1).findViewById(R.id.img_magic).isSelected());
        // assertSame proves the adapter returns the very bean instance marked IsSelect, not a
        // copy.
        assertSame(texts.get(1), adapter.getSelectedMagicAwake());
    }
}
