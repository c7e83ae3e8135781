/*
 * Creates each pager page according to the type fixed at construction, taking per-position data
 * from pages and, depending on the type, from titles or columns. The three constructors decide
 * which of those lists exist, so each type must be paired with the constructor that supplies what
 * getItem reads.
 */
package com.evriza.mcall2.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evriza.mcall2.entity.bean.LiveColumnList;
import com.evriza.mcall2.fragment.HomeListFragment;
import com.evriza.mcall2.fragment.LiveRankListFragment;
import com.evriza.mcall2.fragment.LiveRecommendFragment;

import java.util.List;

/**
 * One page per entry of pages, built by type: 200 a live column (entry = its index, column from
 * columns), 300 a popularity rank page (entry = its period), 500 a consult list (entry = its type
 * id, title = its channel), 600 a social page (by position), 700 a rank list (title = the list).
 */
public class RankFragmentAdapter extends FragmentPagerAdapter {

    private final List<Integer> pages;
    private final int type;
    /**
     * Set only by the constructor taking titles; types 500 and 700 read it by position, so it must
     * be at least as long as pages.
     */
    private List<String> titles;
    /**
     * Set only by the constructor taking columns; type 200 reads it by position alongside pages.
     */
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
                // For example, with pages [0, 1], position 1 passes 1 together with the ID, the
                // object and the attention flag of columns.get(1).
                return LiveRecommendFragment.newInstance(pages.get(position), column.getID(), column, column.isIsAttention());
            case 300:
                return LiveRankListFragment.newInstance(pages.get(position));
            case 500:
                return HomeListFragment.newInstance(HomeListFragment.HALL, pages.get(position), titles.get(position));
            case 600:
                // Type 600 passes the position itself and no title; here pages only sets the page
                // count.
                return HomeListFragment.newInstance(HomeListFragment.SOCIAL, position, null);
            case 700:
                return HomeListFragment.newInstance(HomeListFragment.RANK, pages.get(position), titles.get(position));
            default:
                // Any other type yields no fragment for the pager.
                return null;
        }
    }

    @Override
    public int getCount() {
        // A null pages list gives an empty pager instead of failing here.
        return pages == null ? 0 : pages.size();
    }
}
