/*
 * Drives MainHeadView under Robolectric against the StubServer. Each test calls showUiByIndex or
 * showLiveUiByIndex with an index and tab titles, then reads the tab strip, the pager's pages and
 * the header's buttons. Pages are fragments found by the tag FragmentPagerAdapter gives them, and
 * the helper page waits until a page's list has loaded from the server, so tests can count its
 * rows. Header clicks are checked through the next activity the application was asked to start.
 * setUp gives each test a fresh server, activity and view tree, and tearDown stops the server.
 */
package com.evriza.mcall2.view.widget;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.TestSupport;
import com.evriza.mcall2.activity.ApplyAnchorActivity;
import com.evriza.mcall2.activity.GroupChatActivity;
import com.evriza.mcall2.activity.HallRankListActivity;
import com.evriza.mcall2.activity.LiveActivity;
import com.evriza.mcall2.activity.LivePopularityListActivity;
import com.evriza.mcall2.activity.SearchActivity;
import com.evriza.mcall2.activity.loginAndRegister.VisitorLoginActivity;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.bean.LiveColumnList;
import com.evriza.mcall2.fragment.HomeListFragment;
import com.evriza.mcall2.server.StubServer;
import com.evriza.mcall2.util.SpUtil;
import com.evriza.mh.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainHeadViewTest {
    /**
     * Started for each test by TestSupport, stopped in tearDown, and passed to TestSupport.signIn
     * in the tests that need a signed-in user.
     */
    private StubServer server;
    private FragmentActivity activity;
    private MainHeadView head;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // setup() runs the activity through create, start and resume, so the views added below are
        // attached to a live window.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        head = new MainHeadView(activity);
        // -1 is MATCH_PARENT: the header spans the width at 120 px tall, and the pager takes the
        // rest of the column.
        root.addView(head, new LinearLayout.LayoutParams(-1, 120));
        pager = new ViewPager(activity);
        // FragmentPagerAdapter adds its pages to the container by this id and builds their tags
        // from it, so the pager needs a real id; page() reads the tags back with the same value.
        pager.setId(View.generateViewId());
        root.addView(pager, new LinearLayout.LayoutParams(-1, -1));
        activity.setContentView(root);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Shows page i of the pager and waits until its list holds two or more rows; returns the page. */
    private static Fragment page(FragmentManager fm, ViewPager pager, int i) throws Exception {
        pager.setCurrentItem(i);
        // The fragment is added only once the pager has populated that position, so the tag lookup
        // is retried until it succeeds.
        TestSupport.waitFor(() -> fm.findFragmentByTag("android:switcher:" + pager.getId() + ":" + i) != null);
        // Looked up again so the lambda below can capture a final variable.
        Fragment page = fm.findFragmentByTag("android:switcher:" + pager.getId() + ":" + i);
        // The view exists only after the fragment is created, and the rows arrive from the server
        // later; a page whose list never reaches two rows never meets this wait.
        TestSupport.waitFor(() -> page.getView() != null && rows(page).getData().size() >= 2);
        return page;
    }

    private static BaseQuickAdapter rows(Fragment page) {
        // Assumes the page's layout has a RecyclerView with id data_list backed by a
        // BaseQuickAdapter; any other page fails the casts.
        return (BaseQuickAdapter) ((RecyclerView) page.getView().findViewById(R.id.data_list)).getAdapter();
    }

    private List<String> tabs() {
        // Takes the tab layout's first child as the strip holding one TextView per tab, in tab
        // order.
        ViewGroup strip = (ViewGroup) head.mHeadTabLayout.getChildAt(0);
        String[] titles = new String[strip.getChildCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = ((TextView) strip.getChildAt(i)).getText().toString();
        }
        return Arrays.asList(titles);
    }

    private Intent started() {
        // Idling the main looper first runs any start posted to it. getNextStartedActivity takes
        // the intent off the application's queue, so each call returns a start once, or null when
        // none was made.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(MCallApplication.getInstance()).getNextStartedActivity();
    }

    @Test
    public void makeFriendTabsListPeopleConsultantsExpertsAndVolunteers() throws Exception {
        FragmentManager fm = activity.getSupportFragmentManager();
        head.showUiByIndex(0, fm, Arrays.asList("交友", "咨询", "专家", "志愿者"), pager);

        assertEquals(Arrays.asList("交友", "咨询", "专家", "志愿者"), tabs());
        // The head opens on the second page, not the first.
        assertEquals(1, pager.getCurrentItem());
        HomeListFragment friends = (HomeListFragment) page(fm, pager, 0);
        // Ten rows are the server's first page of people.
        assertEquals(10, rows(friends).getData().size());
        // with the server out of reach the next page fails, and a tap on the row asks for it again
        String api = SpUtil.getString(MCallApplication.getInstance(), "api_base_url");
        SpUtil.putString(MCallApplication.getInstance(), "api_base_url", "http://localhost:1/");
        // This load goes to the unreachable address, so it fails.
        friends.onLoadMoreRequested();
        RecyclerView friendRows = friends.getView().findViewById(R.id.data_list);
        // Position 10 is one past the ten rows, so scrolling there binds the load-more footer
        // whose fail view is awaited next.
        friendRows.scrollToPosition(10);
        TestSupport.waitFor(() -> friendRows.findViewById(R.id.load_more_fail) != null && friendRows.findViewById(R.id.load_more_fail).isShown());
        // The address is restored before the tap, so the retry succeeds: 10 rows plus the next 4
        // give the 14 awaited below.
        SpUtil.putString(MCallApplication.getInstance(), "api_base_url", api);
        ((View) friendRows.findViewById(R.id.load_more_fail).getParent()).performClick();
        TestSupport.waitFor(() -> rows(friends).getData().size() == 14);
        pager.setCurrentItem(1);
        // Page 1 was shown first, so its fragment already exists and the tag is read without
        // waiting.
        Fragment advisory = fm.findFragmentByTag("android:switcher:" + pager.getId() + ":1");
        ViewPager consult = advisory.getView().findViewById(R.id.mViewPager);
        // The consult page holds its own ViewPager whose pages are child fragments, so page() gets
        // the advisory fragment's child manager and that inner pager.
        IndexBean.OnlyOneDataBean first = (IndexBean.OnlyOneDataBean) rows(page(advisory.getChildFragmentManager(), consult, 0)).getData().get(0);
        assertEquals("林间", first.getNickName());
        first = (IndexBean.OnlyOneDataBean) rows(page(advisory.getChildFragmentManager(), consult, 1)).getData().get(0);
        assertEquals("远山", first.getNickName());
        // The group chat icon sits on the advisory page, not on the head.
        advisory.getView().findViewById(R.id.iv_group_chat).performClick();
        assertEquals(GroupChatActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(3, rows(page(fm, pager, 2)).getData().size());
        assertEquals(3, rows(page(fm, pager, 3)).getData().size());
    }

    @Test
    public void rankTabsHoldTheTopThreeInTheHeaderAndTheRestFrom4th() throws Exception {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Index 1 builds rank pages; each list holds only two rows, the places after the top three
        // shown in the page's header.
        head.showUiByIndex(1, fm, Arrays.asList("魅力榜", "财富榜", "新人榜"), pager);

        assertEquals(3, tabs().size());
        for (int i = 0; i < 3; i++) {
            assertEquals(2, rows(page(fm, pager, i)).getData().size());
        }
        View wealth = fm.findFragmentByTag("android:switcher:" + pager.getId() + ":1").getView();
        // The header writes first place as a two-digit rank, two spaces and the name.
        assertEquals("01  陈医生", ((TextView) wealth.findViewById(R.id.tv_top1)).getText().toString());
        RecyclerView list = wealth.findViewById(R.id.data_list);
        // Numbering in the list carries on from the header, so this row shows rank 4.
        assertEquals("4", ((TextView) list.getChildAt(1).findViewById(R.id.txt_rank)).getText().toString());
    }

    @Test
    public void liveTabsListTheRoomsOfEachColumn() throws Exception {
        // Signs in user 10001 before the live columns load.
        TestSupport.signIn(server, "10001");
        FragmentManager fm = activity.getSupportFragmentManager();
        // Gson with a TypeToken builds a typed list of columns; each column's Title becomes a tab,
        // in order.
        List<LiveColumnList.OnlyOneDataBean> columns = new Gson().fromJson("[{\"ID\":1,\"Title\":\"推荐\"},{\"ID\":2,\"Title\":\"情感\"}]",
                new TypeToken<List<LiveColumnList.OnlyOneDataBean>>() { }.getType());
        head.showLiveUiByIndex(2, fm, columns, pager);

        assertEquals(Arrays.asList("推荐", "情感"), tabs());
        // Only the live head shows the go-live button.
        assertEquals(View.VISIBLE, head.mTvOpenLive.getVisibility());
        assertEquals(10, rows(page(fm, pager, 0)).getData().size());
        assertEquals(2, rows(page(fm, pager, 1)).getData().size());
    }

    @Test
    public void socialTabsListTheirPeopleAndTheDotGoesOnTheLastPage() throws Exception {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Index 3 builds the social pages.
        head.showUiByIndex(3, fm, Arrays.asList("推荐", "通话", "声音"), pager);

        assertEquals(3, tabs().size());
        // The new-sound dot shows until the sound page, the last one, has been opened.
        assertEquals(View.VISIBLE, head.mIvSoundNew.getVisibility());
        assertEquals(10, rows(page(fm, pager, 0)).getData().size());
        assertEquals(10, rows(page(fm, pager, 1)).getData().size());
        assertEquals(View.VISIBLE, head.mIvRank.getVisibility());
        assertEquals(6, rows(page(fm, pager, 2)).getData().size());
        // Opening the last page hides the dot and stores its index, 2, under save_tab_key.
        assertEquals(View.GONE, head.mIvSoundNew.getVisibility());
        assertEquals(2, SpUtil.getInt(activity, "save_tab_key", 0));
    }

    @Test
    public void titleOnlyShowsTheTitle() {
        // Index 4 shows the title only; no pages are built, so the pager keeps no adapter.
        head.showUiByIndex(4, activity.getSupportFragmentManager(), Arrays.asList("消息"), pager);

        assertEquals(View.VISIBLE, head.mTvVoiceChat.getVisibility());
        assertEquals(View.GONE, head.mIvRank.getVisibility());
        assertEquals(View.GONE, head.mIvSearch.getVisibility());
        assertEquals(null, pager.getAdapter());
    }

    @Test
    public void statusChoiceFiltersTheRememberedSocialPage() throws Exception {
        // A remembered social page of 1 makes the head open on that page.
        SpUtil.putInt(activity, "save_tab_key", 1);
        FragmentManager fm = activity.getSupportFragmentManager();
        head.showUiByIndex(3, fm, Arrays.asList("推荐", "通话", "声音"), pager);
        assertEquals(1, pager.getCurrentItem());
        Fragment offers = page(fm, pager, 1);
        assertEquals(View.VISIBLE, head.mIvRank.getVisibility());

        // On the social head the rank icon opens a status choice dialog instead of a rank list.
        head.mIvRank.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's content frame wraps one container whose third child is the 空闲 option.
        ViewGroup items = (ViewGroup) dialog.findViewById(android.R.id.content);
        items = (ViewGroup) items.getChildAt(0);
        assertEquals("空闲", ((TextView) items.getChildAt(2)).getText().toString());
        items.getChildAt(2).performClick();

        // Choosing it reloads the remembered page with only people online: five rows, each with
        // isIsOnline true.
        TestSupport.waitFor(() -> rows(offers).getData().size() == 5);
        for (Object row : rows(offers).getData()) {
            assertTrue(((IndexBean.OnlyOneDataBean) row).isIsOnline());
        }
    }

    @Test
    public void rankSearchAndGoLiveOpenTheirTargets() throws Exception {
        head.showUiByIndex(0, activity.getSupportFragmentManager(), new ArrayList<>(Arrays.asList("交友", "咨询", "专家", "志愿者")), pager);
        // On the plain head, rank opens HallRankListActivity and search opens SearchActivity with
        // from set to 50.
        head.mIvRank.performClick();
        assertEquals(HallRankListActivity.class.getName(), started().getComponent().getClassName());
        head.mIvSearch.performClick();
        Intent search = started();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(50, search.getIntExtra("from", 0));

        // The live head with no columns at all; its rank icon opens LivePopularityListActivity
        // instead.
        head.showLiveUiByIndex(2, activity.getSupportFragmentManager(), new ArrayList<>(), pager);
        head.mIvRank.performClick();
        assertEquals(LivePopularityListActivity.class.getName(), started().getComponent().getClassName());
        // Nobody is signed in yet in this test, so going live sends the user to log in first.
        head.mTvOpenLive.performClick();
        assertEquals(VisitorLoginActivity.class.getName(), started().getComponent().getClassName());
        TestSupport.signIn(server, "10001");
        head.mTvOpenLive.performClick();
        // Once signed in, the start has not happened yet when the click returns, so the test waits
        // for it before started() takes it.
        TestSupport.waitFor(() -> shadowOf(MCallApplication.getInstance()).peekNextStartedActivity() != null);
        Intent apply = started();
        // User 10001 is sent to apply as an anchor with mode 1, while user 10002 below opens room
        // 501 directly.
        assertEquals(ApplyAnchorActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(1, apply.getIntExtra("mode", 0));
        TestSupport.signIn(server, "10002");
        head.mTvOpenLive.performClick();
        Intent live = started();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("501", live.getStringExtra("liveId"));
    }
}
