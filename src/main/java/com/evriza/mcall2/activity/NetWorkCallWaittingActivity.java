package com.evriza.mcall2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mh.R;

/**
 * 网络通话中转页：显示被叫方
 */
public class NetWorkCallWaittingActivity extends MCallFragmentActivity {
    /**
     * 余额不足弹窗的开关，通话页与首页共用
     */
    public static boolean canShowNoMoneyDialog = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent("");
        NetWorkUserInfo userInfo = (NetWorkUserInfo) getIntent().getSerializableExtra("callingToUserInfo");
        titleText.setText(userInfo.getToNick());
        ((TextView) findViewById(R.id.txt_content)).setText(getIntent().getStringExtra("topic"));
        ImageView head = findViewById(R.id.img_head);
        head.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadCircleImage(this, head, userInfo.getToImg());
    }
}
