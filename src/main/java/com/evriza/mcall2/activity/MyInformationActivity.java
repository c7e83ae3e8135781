/*
 * Shows the personal home page as a plain page titled through setPlainContent.
 * openMyInformationActivity builds a bare intent with no extras and hands it to the base class's
 * start.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;

/**
 * 个人主页
 */
public class MyInformationActivity extends MCallFragmentActivity {

    public static void openMyInformationActivity(Context context) {
        Intent intent = new Intent(context, MyInformationActivity.class);
        start(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent("个人主页");
    }
}
