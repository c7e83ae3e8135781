package com.evriza.mcall2.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mh.R;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends MCallFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calls_plain_activity);
        findViewById(R.id.img_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_title)).setText("绑定手机号");
    }
}
