/*
 * Shows the live settings screen by passing its title to the base class's setPlainContent and adds
 * no behavior of its own.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;

/**
 * 直播设置
 */
public class LiveSettingsActivity extends MCallFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent("直播设置");
    }
}
