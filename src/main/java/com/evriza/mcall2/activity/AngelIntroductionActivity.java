/*
 * Shows a plain content page titled with the consulting service introduction, with nothing loaded
 * and no actions.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;

/**
 * 咨询服务介绍
 */
public class AngelIntroductionActivity extends MCallFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent("咨询服务介绍");
    }
}
