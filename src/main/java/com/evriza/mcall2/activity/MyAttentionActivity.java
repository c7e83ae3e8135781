/*
 * Lists the users this user follows by passing MineList.users the GetMyAttention method and an
 * empty description line.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;

/**
 * 我的关注
 */
public class MyAttentionActivity extends MCallFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MineList.users(this, "我的关注", "", "GetMyAttention");
    }
}
