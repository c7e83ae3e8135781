/*
 * Shows the settings screen as a plain titled page with a back button, built by setPlainContent.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;

/**
 * 设置
 */
public class SettingActivity extends MCallFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent("设置");
    }
}
