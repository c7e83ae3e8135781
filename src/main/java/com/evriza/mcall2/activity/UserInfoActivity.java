package com.evriza.mcall2.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mh.R;

/**
 * 用户资料页（extra "userId"）
 */
public class UserInfoActivity extends MCallFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        titleText = findViewById(R.id.txt_title);
        titleText.setText("个人资料");
        findViewById(R.id.txt_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_user_id)).setText("ID：" + getIntent().getStringExtra("userId"));
    }
}
