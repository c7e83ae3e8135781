/*
 * A row of equal-width text tabs tied to a ViewPager. A tap on a tab sets the pager's page. A
 * page-change listener highlights the matching tab. select colours each child by position, so the
 * layout must hold only the TextViews built here.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evriza.mh.R;

import java.util.List;

/**
 * 等宽的选项卡，点击切换 ViewPager，选中项跟随页面
 */
public class HorizontalTabLayout extends LinearLayout {

    public HorizontalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Each call removes old tabs and builds new ones, so the number of tabs must match the pager's
     * pages for positions to line up.
     */
    public void setupWithViewPager(int defaultIndex, final ViewPager viewPager, List<String> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            // Zero width with weight 1 gives every tab an equal share. With 4 tabs on a 1080 px
            // row, each tab is 270 px wide.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The pager itself drives the highlight, so a swipe or a code-driven page change also
        // updates the tabs.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        viewPager.setCurrentItem(defaultIndex);
        // Selected directly because ViewPager does not call onPageSelected when the item is
        // already current, such as when defaultIndex is 0 on a new pager.
        select(defaultIndex);
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // setSelected also drives any state-list drawable on the tab, besides the colour set
            // below.
            tab.setSelected(i == position);
            tab.setTextColor(ContextCompat.getColor(getContext(), i == position ? R.color.tv_evaluate : R.color.tv_name));
        }
    }
}
