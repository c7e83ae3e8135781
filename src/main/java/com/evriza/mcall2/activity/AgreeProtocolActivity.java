/*
 * Shows the anchor agreement text. A tap saves a per-account flag, opens the apply-reason screen
 * and closes this one.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.util.AccountUtils;
import com.evriza.mcall2.util.SpUtil;

/**
 * 直播协议：同意后记下本账号已看过，再去填写申请理由
 */
public class AgreeProtocolActivity extends MCallFragmentActivity {

    public static void openLiveProtocolActivity(Context context, int from) {
        Intent intent = new Intent(context, AgreeProtocolActivity.class);
        intent.putExtra("from", from);
        // NEW_TASK lets callers pass a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent("主播协议");
        TextView content = findViewById(com.evriza.mh.R.id.txt_content);
        content.setText("开播前请阅读并同意《主播协议》：遵守法律法规，文明直播。\n\n点此同意");
        content.setOnClickListener(v -> {
            // The key ends with the current account, so each account on the device agrees only
            // once.
            SpUtil.putBoolean(this, "is_first_show_live_protocol_" + AccountUtils.getCurrentAccount(), true);
            AccountUtils.toApplyReasonActivity(this);
            // Finished so that Back from the reason screen skips the agreement.
            finish();
        });
    }
}
