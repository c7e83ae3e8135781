/*
 * Shows the counselor management page by passing its title to setPlainContent, with no other
 * behavior.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;

/**
 * 咨询师、专家管理
 */
public class MyGradeActivity extends MCallFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent("咨询师管理");
    }
}
