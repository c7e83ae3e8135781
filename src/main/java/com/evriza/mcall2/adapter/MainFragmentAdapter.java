/*
 * Serves the fragments of a list owned by the caller as pager pages; notifyData swaps the list and
 * asks the pager to refresh.
 */
package com.evriza.mcall2.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evriza.mcall2.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per fragment of the list given to notifyData.
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments = new ArrayList<>();

    public MainFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void notifyData(List<BaseFragment> fragments) {
        // The list is kept by reference, not copied, so the caller's later edits change getCount
        // and getItem; it must not be null, since getCount calls size on it.
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
