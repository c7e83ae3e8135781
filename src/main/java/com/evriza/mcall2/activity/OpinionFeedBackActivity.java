/*
 * Shows the feedback page as a plain page titled through setPlainContent and handles no input of
 * its own.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;

/**
 * 意见反馈
 */
public class OpinionFeedBackActivity extends MCallFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent("意见反馈");
    }
}
