/*
 * Shows how many posts of each kind the user has. The counts come from four int extras and are
 * joined into one line of text under the title.
 */
package com.evriza.mcall2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mh.R;

/**
 * 我的发布：各类发布的数目（extras voice_show、article、offer、sound）
 */
public class MinePublishActivity extends MCallFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent("我的发布");
        // Missing extras count as 0. For example, voice_show=3 alone gives "动态 3  文章 0  悬赏 0  声音悬赏
        // 0".
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.txt_content)).setText("动态 " + intent.getIntExtra("voice_show", 0)
                + "  文章 " + intent.getIntExtra("article", 0) + "  悬赏 " + intent.getIntExtra("offer", 0)
                + "  声音悬赏 " + intent.getIntExtra("sound", 0));
    }
}
