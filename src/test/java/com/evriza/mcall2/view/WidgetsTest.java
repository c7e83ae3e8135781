/*
 * Tests two custom widgets inside a bare AppCompatActivity. PopMenu is a popup list that reports
 * clicks through the listener given to it. ZoomTabLayout is a tab strip linked to a ViewPager that
 * enlarges, bolds and colors the current page's tab. Views are measured and laid out by hand
 * through the layout helper, so their children exist before the tests read text and sizes.
 */
package com.evriza.mcall2.view;

import android.graphics.Typeface;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evriza.mh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Drains the main looper first so pending posts run, then measures at exactly 1080 pixels wide
     * with height capped at 1920 and lays out at the measured height.
     */
    private static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    @Test
    public void popMenuShowsItsItemsAndReportsTheChosenOne() {
        TextView anchor = new TextView(activity);
        activity.setContentView(anchor);
        PopMenu menu = new PopMenu(activity, 0);
        List<Integer> chosen = new ArrayList<>();
        menu.setOnItemClickListener((parent, view, position, id) -> chosen.add(position));
        SparseArray<String> titles = new SparseArray<>();
        titles.put(0, "全部");
        titles.put(1, "只看女生");
        // SparseArray keys set the item order, 0 then 1.
        menu.showAsDropDown(anchor, titles);

        // Taken from the application shadow, which records the last PopupWindow shown.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = popup.getContentView().findViewById(R.id.listView);
        // A ListView creates its rows only during layout, so it must be laid out before its
        // children are counted.
        layout(list);
        assertEquals(2, list.getChildCount());
        assertEquals("只看女生", ((TextView) list.getChildAt(1)).getText().toString());
        // performItemClick passes position 1 and id 1; the listener records only the position.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("[1]", chosen.toString());
    }

    @Test
    public void zoomTabsFollowThePagerAndSwitchIt() {
        List<String> titles = Arrays.asList("交友", "咨询", "专家");
        ViewPager pager = new ViewPager(activity);
        // Minimal adapter with one blank View per page; isViewFromObject compares identity because
        // instantiateItem returns the page view itself.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        ZoomTabLayout tabs = new ZoomTabLayout(activity);
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        // Fixed heights, 150 pixels for the tabs and 800 for the pager, each with width -1, which
        // is MATCH_PARENT.
        screen.addView(tabs, new LinearLayout.LayoutParams(-1, 150));
        screen.addView(pager, new LinearLayout.LayoutParams(-1, 800));
        activity.setContentView(screen);
        // Titles are set before linking to the pager, and layout follows both so the tab views
        // have their sizes.
        tabs.setDataList(titles);
        tabs.setupWithViewPager(pager);
        layout(screen);

        // Child 0 of the tabs is the strip holding one TextView per title, in order.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        TextView first = (TextView) strip.getChildAt(0);
        TextView third = (TextView) strip.getChildAt(2);
        assertEquals("专家", third.getText().toString());
        // Page 0 is current at first, so the first tab is the larger one.
        assertTrue(first.getTextSize() > third.getTextSize());

        // Passing false skips the scroll animation so the tab styles change at once.
        pager.setCurrentItem(2, false);
        assertTrue(third.getTextSize() > first.getTextSize());
        assertEquals(Typeface.DEFAULT_BOLD, third.getTypeface());
        assertEquals(activity.getResources().getColor(R.color.tv_evaluate), third.getCurrentTextColor());

        // Tapping a tab must move the pager to that tab's index.
        strip.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
    }
}
