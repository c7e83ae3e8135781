/*
 * Builds each pager page as a new MainTabFragment whose type is looked up in PAGE_TYPES from the
 * index stored in pages.
 */
package com.evriza.mcall2.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evriza.mcall2.fragment.MainTabFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's pages: 0 首页, 1 直播, 2 消息, 3 我的, 4 更多, each a MainHeadView page of its
 * own pageType.
 */
public class MainTabFragmentAdapter extends FragmentPagerAdapter {
    private static final int[] PAGE_TYPES = {0, 2, 4, 3, 1};
    /**
     * notifyData copies into this list, so the caller may reuse its own list afterwards.
     */
    private final List<Integer> pages = new ArrayList<>();

    public MainTabFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void notifyData(List<Integer> pages) {
        this.pages.clear();
        this.pages.addAll(pages);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Each entry must lie in 0..4. For example, pages [0, 1, 2] yields types 0, 2 and 4, and
        // an entry of 5 throws ArrayIndexOutOfBoundsException.
        return MainTabFragment.newInstance(PAGE_TYPES[pages.get(position)]);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
