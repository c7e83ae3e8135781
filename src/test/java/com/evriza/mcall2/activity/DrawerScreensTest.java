/*
 * Opens the screens reached from the side drawer as user 10001 and checks that each fills its list
 * from StubServer's seeded data. The screens cover mounts for sale and owned, bills, visitors,
 * fans, followed users, and the invitation grids. rows() is the common wait: it polls a screen's
 * BaseQuickAdapter until the server's reply has put data in it.
 */
package com.evriza.mcall2.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evriza.mcall2.TestSupport;
import com.evriza.mcall2.entity.bean.HorseListBean;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.bean.MoneyDetail;
import com.evriza.mcall2.server.StubServer;
import com.evriza.mh.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Every screen here asks for the signed-in user's data, so the session must exist before
        // any activity is built.
        TestSupport.signIn(server, "10001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The list's data once the server has answered. */
    private static <T> List<T> rows(Activity activity, int listId) throws Exception {
        RecyclerView list = activity.findViewById(listId);
        // The cast is unchecked. T is whatever the caller assigns the result to, so a wrong type
        // only fails as a ClassCastException when a row is read.
        BaseQuickAdapter<T, ?> adapter = (BaseQuickAdapter<T, ?>) list.getAdapter();
        // A list that stays empty ends in the "timed out" AssertionError rather than returning an
        // empty list.
        TestSupport.waitFor(() -> !adapter.getData().isEmpty());
        return adapter.getData();
    }

    @Test
    public void mallListsTheShopAndTheUsersOwnMounts() throws Exception {
        Activity mall = Robolectric.buildActivity(HorseMallActivity.class).setup().get();
        List<HorseListBean.OnlyOneDataBean> shop = rows(mall, R.id.data_list);
        // The shop and the owned mounts are separate RecyclerViews on one screen, each filled by
        // its own reply.
        List<HorseListBean.OnlyOneDataBean> own = rows(mall, R.id.list_own);

        assertEquals(3, shop.size());
        assertEquals("跑车", shop.get(1).getGoodsName());
        assertEquals(1, own.size());
        assertEquals("滑板车", own.get(0).getGoodsName());
        assertEquals("2025-06-30到期", own.get(0).getEndTime());
    }

    @Test
    public void accountAndBalanceListTheUsersBills() throws Exception {
        // Both screens use the same list and header ids and show the same bills, so one loop
        // checks both. 128.5 appears both as the second bill's after-total and in the header text.
        for (Class<? extends Activity> screen : new Class[]{AngelBillActivity.class, MyBalanceActivity.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            List<MoneyDetail.OnlyOneDataBean> bills = rows(activity, R.id.data_list);
            assertEquals(2, bills.size());
            assertEquals("通话消费", bills.get(1).getRemark());
            // The delta is 0 because the parsed value is compared exactly.
            assertEquals(128.5, bills.get(1).getAfterTotalCash(), 0);
            assertEquals(true, ((TextView) activity.findViewById(R.id.txt_content)).getText().toString().contains("128.5"));
        }
    }

    @Test
    public void fansAttentionAndVisitorsComeFromTheServer() throws Exception {
        // The visitor count comes from the intent, not the server. The 56 given here is written
        // into the header unchanged.
        Intent visitors = new Intent().putExtra("lastvisitcount", 56);
        Activity activity = Robolectric.buildActivity(VisitorsActivity.class, visitors).setup().get();
        List<IndexBean.OnlyOneDataBean> rows = rows(activity, R.id.data_list);
        assertEquals("阿哲", rows.get(0).getNickName());
        assertEquals("共 56 位访客", ((TextView) activity.findViewById(R.id.txt_content)).getText().toString());

        rows = rows(Robolectric.buildActivity(MyFansActivity.class).setup().get(), R.id.data_list);
        assertEquals(2, rows.size());
        assertEquals("新用户", rows.get(1).getNickName());
        // Opening the fans list also resets the NewFans unread count for 10001 on the server to 0.
        assertEquals(0, server.state.getAsJsonObject("unread").getAsJsonObject("10001").get("NewFans").getAsInt());
        rows = rows(Robolectric.buildActivity(MyAttentionActivity.class).setup().get(), R.id.data_list);
        assertEquals("10002", rows.get(0).getUserID());
    }

    @Test
    public void invitationShowsTheRebateTickerAndWelfareGrid() throws Exception {
        Activity activity = Robolectric.buildActivity(InvitationPrizeActivity.class).setup().get();
        RecyclerView welfare = activity.findViewById(R.id.data_list);
        // The welfare grid only gets its adapter once the server answers, so the wait is on the
        // adapter existing rather than on its rows.
        TestSupport.waitFor(() -> welfare.getAdapter() != null);
        assertEquals(4, welfare.getAdapter().getItemCount());
        // The ticker's adapter reports Integer.MAX_VALUE items, so only that count is checked
        // rather than its rows.
        assertEquals(Integer.MAX_VALUE, ((RecyclerView) activity.findViewById(R.id.rv_poll)).getAdapter().getItemCount());
    }
}
