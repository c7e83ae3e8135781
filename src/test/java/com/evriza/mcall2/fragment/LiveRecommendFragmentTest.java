/*
 * Drives LiveRecommendFragment end to end under Robolectric against the StubServer from
 * TestSupport. Each test signs a user in, or deliberately does not, and attaches a fragment built
 * by newInstance to a bare FragmentActivity. It then waits for the fragment's asynchronous load to
 * fill its LiveItemAdapter, and finally taps rows, banners or footers and checks the started
 * Intent or the adapter contents. The show helper needs the activity from setUp and fills the list
 * and adapter fields that every assertion reads. Server state is a live JsonObject, which tests
 * edit between loads to observe reloads.
 */
package com.evriza.mcall2.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evriza.mcall2.TestSupport;
import com.evriza.mcall2.activity.LiveActivity;
import com.evriza.mcall2.activity.LivePopularityListActivity;
import com.evriza.mcall2.adapter.LiveItemAdapter;
import com.evriza.mcall2.adapter.RankListAdapter;
import com.evriza.mcall2.entity.bean.LiveColumnList;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.server.StubServer;
import com.evriza.mh.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveRecommendFragmentTest {
    /**
     * Started fresh for each test and stopped in tearDown, so no test sees another's server state.
     */
    private StubServer server;
    private FragmentActivity activity;
    private RecyclerView list;
    private LiveItemAdapter adapter;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Commits synchronously with commitNow so the fragment's view exists on return, then marks it
     * user-visible as a pager would. It caches the RecyclerView and its adapter for the assertions
     * and returns the fragment so callers can invoke its refresh and load-more hooks.
     */
    private LiveRecommendFragment show(LiveRecommendFragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        list = fragment.getView().findViewById(R.id.data_list);
        adapter = (LiveItemAdapter) list.getAdapter();
        return fragment;
    }

    @Test
    public void columnListsItsRoomsAndTapOpensOne() throws Exception {
        TestSupport.signIn(server, "10001");
        show(LiveRecommendFragment.newInstance(1, 2, null, false));
        // Loading is asynchronous, so the test polls until the first rows arrive before reading
        // them.
        TestSupport.waitFor(() -> !adapter.getData().isEmpty());

        assertEquals(2, adapter.getData().size());
        assertEquals("诗与远方", adapter.getData().get(0).getLiveTitle());
        // Clicking the first row must start LiveActivity with that room's id as a string extra; in
        // this column the first room is 514.
        list.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("514", started.getStringExtra("liveId"));
    }

    @Test
    public void pullToRefreshReloads() throws Exception {
        TestSupport.signIn(server, "10001");
        LiveRecommendFragment fragment = show(LiveRecommendFragment.newInstance(1, 2, null, false));
        TestSupport.waitFor(() -> !adapter.getData().isEmpty());
        // Edits the server's own room record in place, so only a real reload can bring the new
        // title.
        StubServer.find(server.state.getAsJsonArray("liveRooms"), "LiveID", "514").addProperty("LiveTitle", "新的标题");

        fragment.onRefresh();
        TestSupport.waitFor(() -> "新的标题".equals(adapter.getData().get(0).getLiveTitle()));
        // Still two rows afterwards, so a refresh replaces the list rather than appending to it.
        assertEquals(2, adapter.getData().size());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndEndsOnAShortOne() throws Exception {
        TestSupport.signIn(server, "10001");
        // With these arguments the first load yields 10 rooms and the next page 3, 13 in all; the
        // short second page is expected to end loading.
        LiveRecommendFragment fragment = show(LiveRecommendFragment.newInstance(1, 1, null, false));
        TestSupport.waitFor(() -> adapter.getData().size() == 10);

        fragment.onLoadMoreRequested();
        TestSupport.waitFor(() -> adapter.getData().size() == 13);
        // Index 10 is the first row of the second page, room 513.
        assertEquals(513, adapter.getData().get(10).getLiveID());
        // Scrolling to the last item and draining the main looper binds the footer, which must now
        // show its load_more_end view.
        list.scrollToPosition(adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.load_more_end).getVisibility());
    }

    @Test
    public void aFailedPageIsAskedForAgainOnATap() throws Exception {
        TestSupport.signIn(server, "10001");
        show(LiveRecommendFragment.newInstance(1, 1, null, false));
        TestSupport.waitFor(() -> adapter.getData().size() == 10);
        // A token the server does not accept makes the next page request fail, so scrolling to the
        // end leaves the load_more_fail footer showing.
        User.getInstance().setUserToken("expired");
        list.scrollToPosition(adapter.getItemCount() - 1);
        TestSupport.waitFor(() -> list.findViewById(R.id.load_more_fail) != null && list.findViewById(R.id.load_more_fail).isShown());

        // The matching token is restored before the tap so the retried request succeeds; the click
        // goes to the view that contains load_more_fail.
        User.getInstance().setUserToken("tk-10001");
        ((View) list.findViewById(R.id.load_more_fail).getParent()).performClick();
        TestSupport.waitFor(() -> adapter.getData().size() == 13);
        assertEquals(513, adapter.getData().get(10).getLiveID());
    }

    @Test
    public void signedOutColumnSendsNoRequest() throws Exception {
        // No signIn here, so no user token is set.
        show(LiveRecommendFragment.newInstance(1, 2, null, false));
        // With no result to wait for, the test drains the main looper fifty times about 10 ms
        // apart to give any stray request time to finish. It then checks that no toast appeared
        // and no rows loaded.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(adapter.getData().isEmpty());
    }

    @Test
    public void rankBannerOpensThePopularityList() throws Exception {
        TestSupport.signIn(server, "10001");
        // Builds the column bean from JSON as a server reply would; its RankDic holds two rank
        // entries, the second with RankType 2006 and an empty Data list.
        LiveColumnList.OnlyOneDataBean column = new Gson().fromJson("{\"ID\":1,\"Title\":\"推荐\",\"RankDic\":["
                + "{\"Title\":\"本周魅力榜\",\"RankType\":\"2005\",\"Data\":[\"head/20003.png\"]},"
                + "{\"Title\":\"上周财富榜\",\"RankType\":\"2006\",\"Data\":[]}]}", LiveColumnList.OnlyOneDataBean.class);
        // Position 0 with a column bean; the test then expects a rank banner, bannerRank, inside
        // the list.
        show(LiveRecommendFragment.newInstance(0, 1, column, false));
        TestSupport.waitFor(() -> adapter.getData().size() == 10);
        ViewPager pages = (ViewPager) ((ViewGroup) list.findViewById(R.id.bannerRank)).getChildAt(0);
        // The banner's ViewPager can hold several page views at once, so the page to click is
        // found by its tvType text rather than by index.
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if ("上周财富榜".equals(((TextView) page.findViewById(R.id.tvType)).getText().toString())) {
                page.performClick();
            }
        }

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LivePopularityListActivity.class.getName(), started.getComponent().getClassName());
        // The second entry's RankType 2006 must arrive as the int extra rankType with value 2.
        assertEquals(2, started.getIntExtra("rankType", -1));
        // Launches the popularity list from that exact Intent so its extras reach the new
        // activity.
        FragmentActivity rankList = Robolectric.buildActivity(LivePopularityListActivity.class, started).setup().get();
        Fragment main = rankList.getSupportFragmentManager().getFragments().get(0);
        ViewPager periods = main.getView().findViewById(R.id.mViewPager);
        assertEquals(2, periods.getAdapter().getCount());
        // Two period pages, opened on index 1.
        assertEquals(1, periods.getCurrentItem());
        View page = null;
        // Child fragments are matched by their period argument, since the pager's fragment list
        // need not follow page order.
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("period") == 2) {
                page = f.getView();
            }
        }
        TextView top = page.findViewById(R.id.tv_top1);
        // 上期 (period 2) of kind 2: four entries, the best in the header and the 4th in the rows
        TestSupport.waitFor(() -> top.getText().length() > 0);
        // The header shows the top entry as a zero-padded rank, two spaces, then the name.
        assertEquals("01  七七", top.getText().toString());
        RecyclerView rows = page.findViewById(R.id.data_list);
        // The adapter holds one row, yet the row is read at child index 1, so child 0 is a header
        // view above the data rows.
        assertEquals(1, ((RankListAdapter) rows.getAdapter()).getData().size());
        // the 4th, 星河 (20004): the avatar opens the profile, the live status the room
        View row = rows.getChildAt(1);
        row.findViewById(R.id.iv_avatar).performClick();
        assertEquals("20004", shadowOf(rankList).getNextStartedActivity().getStringExtra("userId"));
        row.findViewById(R.id.ll_liveStatus).performClick();
        assertEquals("505", shadowOf(rankList).getNextStartedActivity().getStringExtra("liveId"));
    }
}
