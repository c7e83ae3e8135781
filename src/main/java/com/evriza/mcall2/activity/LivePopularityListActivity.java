/*
 * Hosts LivePopularMainFragment full-screen and passes it a list of period values plus the index
 * of the tab to select first. openLivePopularityListActivity packs these into the intent, and
 * onCreate unpacks them. When no list was sent, onCreate uses a two-entry default instead.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.fragment.LivePopularMainFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The popularity list of one rank kind, over its periods (本期 / 上期). Opened bare it shows kind 1
 * from this period.
 */
public class LivePopularityListActivity extends MCallFragmentActivity {

    /**
     * rankTypeIds: the rank kinds, index picks one; rankPositions: the periods; tab: the period shown first
     */
    public static void openLivePopularityListActivity(Context context, List<Integer> rankTypeIds, List<Integer> rankPositions, int tab, int index) {
        Intent intent = new Intent(context, LivePopularityListActivity.class);
        intent.putExtra("rankType", rankTypeIds.get(index));
        // The list is copied into an ArrayList because putIntegerArrayListExtra accepts only that
        // type. On the line above, rankTypeIds.get(index) throws if index is outside the list.
        intent.putIntegerArrayListExtra("rankPositions", new ArrayList<>(rankPositions));
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Integer> periods = getIntent().getIntegerArrayListExtra("rankPositions");
        if (periods == null) {
            periods = new ArrayList<>(Arrays.asList(1, 2));
        }
        // This runs only on first creation. After a recreation the fragment manager restores the
        // fragment it already had, and adding again would stack a second copy on top. A missing
        // "tab" extra selects tab 0.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, LivePopularMainFragment.newInstance(periods, getIntent().getIntExtra("tab", 0)))
                    .commit();
        }
    }
}
