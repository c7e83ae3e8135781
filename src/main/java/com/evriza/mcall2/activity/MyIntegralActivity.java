/*
 * Shows the points page. The header line reads the cached User's points once at creation, and
 * MineList.bills fills the list from a GetScoreDetail request.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.entity.bean.User;

/**
 * 我的积分：积分和明细
 */
public class MyIntegralActivity extends MCallFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MineList.bills(this, "我的积分", "积分：" + User.getInstance().getIntegral(), "GetScoreDetail");
    }
}
