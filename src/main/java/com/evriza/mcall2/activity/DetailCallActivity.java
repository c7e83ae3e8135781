/*
 * Shows the callee of a phone-line call. The to_user MatchInfo extra gives the title nickname and
 * the round avatar, and the topic extra fills the text.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.entity.MatchInfo;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mh.R;

/**
 * 电信线路通话页：显示被叫方
 */
public class DetailCallActivity extends MCallFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty title is set first and then replaced by the callee's nickname.
        setPlainContent("");
        MatchInfo toUser = getIntent().getParcelableExtra("to_user");
        titleText.setText(toUser.getNick());
        ((TextView) findViewById(R.id.txt_content)).setText(getIntent().getStringExtra("topic"));
        ImageView head = findViewById(R.id.img_head);
        head.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadCircleImage(this, head, toUser.getImg());
    }
}
