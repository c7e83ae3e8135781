/*
 * Opens the account screen through MineList.bills, passing the title, a balance line built from
 * User's money, and GetMoneyDetail as the request method for the bill list.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.util.NumberFormatHelper;

/**
 * 我的账户：余额和账单明细
 */
public class AngelBillActivity extends MCallFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MineList.bills(this, "我的账户", "余额：" + NumberFormatHelper.formatNumber(User.getInstance().getMoney()) + "声币",
                "GetMoneyDetail");
    }
}
