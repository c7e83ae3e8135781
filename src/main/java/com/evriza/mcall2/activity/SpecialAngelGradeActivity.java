/*
 * Shows the consultant management screen as a plain titled page with a back button, built by
 * setPlainContent.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;

/**
 * 特约咨询师管理
 */
public class SpecialAngelGradeActivity extends MCallFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent("咨询师管理");
    }
}
