package com.evriza.mcall2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.util.NumberFormatHelper;
import com.evriza.mh.R;

/**
 * 我的余额
 */
public class MyBalanceActivity extends MCallFragmentActivity {

    public static void openRechargeActivity(Context context, boolean recharge) {
        Intent intent = new Intent(context, MyBalanceActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent("我的余额");
        ((TextView) findViewById(R.id.txt_content))
                .setText("账户余额：" + NumberFormatHelper.formatNumber(User.getInstance().getMoney()));
    }
}
