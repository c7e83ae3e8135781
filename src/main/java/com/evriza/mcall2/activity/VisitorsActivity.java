/*
 * Shows recent visitors through MineList.users, with a subtitle built from the lastvisitcount
 * extra (0 when absent) and the GetMyVisitors method.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;

/**
 * 最近访客（extra lastvisitcount：访客数）
 */
public class VisitorsActivity extends MCallFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MineList.users(this, "最近访客", "共 " + getIntent().getIntExtra("lastvisitcount", 0) + " 位访客",
                "GetMyVisitors");
    }
}
