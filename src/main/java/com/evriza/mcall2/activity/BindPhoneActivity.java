/*
 * Shows a plain content page titled for binding a phone number, with no input and no requests.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends MCallFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent("绑定手机号");
    }
}
