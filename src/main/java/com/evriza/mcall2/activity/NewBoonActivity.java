/*
 * Shows the newcomer benefits page as a plain page titled through setPlainContent, with no other
 * behavior.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;

/**
 * 新人福利
 */
public class NewBoonActivity extends MCallFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent("新人福利");
    }
}
