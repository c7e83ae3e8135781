/*
 * Shows the user level screen as a plain titled page with a back button, built by setPlainContent.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;

/**
 * 我的等级
 */
public class UserLevelActivity extends MCallFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent("我的等级");
    }
}
