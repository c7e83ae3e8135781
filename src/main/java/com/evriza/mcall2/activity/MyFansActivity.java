/*
 * Lists this user's fans through MineList.users, using the GetMyFans method and an empty
 * description line.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;

/**
 * 我的粉丝
 */
public class MyFansActivity extends MCallFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MineList.users(this, "我的粉丝", "", "GetMyFans");
    }
}
