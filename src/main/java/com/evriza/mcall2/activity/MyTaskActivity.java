/*
 * Shows the task center as a plain page titled through setPlainContent, with no other behavior.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;

/**
 * 任务中心
 */
public class MyTaskActivity extends MCallFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent("任务中心");
    }
}
