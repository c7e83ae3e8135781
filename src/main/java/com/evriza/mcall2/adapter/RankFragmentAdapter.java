package com.evriza.mcall2.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evriza.mcall2.entity.bean.LiveColumnList;
import com.evriza.mcall2.fragment.LiveRankListFragment;
import com.evriza.mcall2.fragment.LiveRecommendFragment;

import java.util.List;

/**
 * One page per entry of pages, built by type: 200 a live column (entry = its index, column from
 * columns), 300 a popularity rank page (entry = its period).
 */
public class RankFragmentAdapter extends FragmentPagerAdapter {

    private final List<Integer> pages;
    private final int type;
    private List<String> titles;
    private List<LiveColumnList.OnlyOneDataBean> columns;

    public RankFragmentAdapter(FragmentManager fm, List<Integer> pages, int type) {
        super(fm);
        this.pages = pages;
        this.type = type;
    }

    public RankFragmentAdapter(FragmentManager fm, List<Integer> pages, int type, List<String> titles) {
        this(fm, pages, type);
        this.titles = titles;
    }

    public RankFragmentAdapter(FragmentManager fm, List<Integer> pages, List<LiveColumnList.OnlyOneDataBean> columns, int type) {
        this(fm, pages, type);
        this.columns = columns;
    }

    @Override
    public Fragment getItem(int position) {
        switch (type) {
            case 200:
                LiveColumnList.OnlyOneDataBean column = columns.get(position);
                return LiveRecommendFragment.newInstance(pages.get(position), column.getID(), column, column.isIsAttention());
            case 300:
                return LiveRankListFragment.newInstance(pages.get(position));
            // 500 (AdvisoryFragment, titles "1001"/"1002"), 600 (MainHeadView social pages) and 700
            // (MainHeadView rank pages, titles "1011"/"1010"/"1003") come with the home page.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }
}
