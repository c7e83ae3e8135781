/*
 * Shows the balance and the money detail list. The header line is the cached User's money,
 * formatted by NumberFormatHelper. MineList.bills fills the list from a GetMoneyDetail request.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.util.NumberFormatHelper;

/**
 * 我的余额：余额和账单明细
 */
public class MyBalanceActivity extends MCallFragmentActivity {

    public static void openRechargeActivity(Context context, boolean recharge) {
        Intent intent = new Intent(context, MyBalanceActivity.class);
        start(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The balance text is built once at creation, so it stays the same while the page is open.
        MineList.bills(this, "我的余额", "账户余额：" + NumberFormatHelper.formatNumber(User.getInstance().getMoney()),
                "GetMoneyDetail");
    }
}
