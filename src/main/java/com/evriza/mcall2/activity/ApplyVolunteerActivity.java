/*
 * Shows a plain content page titled for the volunteer application, with nothing loaded and no
 * actions.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;

/**
 * 申请志愿者
 */
public class ApplyVolunteerActivity extends MCallFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent("申请志愿者");
    }
}
