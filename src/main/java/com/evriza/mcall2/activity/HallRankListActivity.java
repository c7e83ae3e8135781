/*
 * Shows the ranking screen. MainHeadView is handed index 1, the fragment manager, the three tab
 * titles and this layout's ViewPager, and sets up the three rankings from them.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.view.widget.MainHeadView;
import com.evriza.mh.R;

import java.util.Arrays;

/**
 * 排行榜：榜单页头（pageType 1）下的三个榜单
 */
public class HallRankListActivity extends MCallFragmentActivity {

    public static void openRankListActivity(Context context) {
        Intent intent = new Intent(context, HallRankListActivity.class);
        // NEW_TASK lets this screen start from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hall_rank_list_activity);
        ((TextView) findViewById(R.id.txt_title)).setText("排行榜");
        findViewById(R.id.img_left).setOnClickListener(v -> finish());
        MainHeadView headView = findViewById(R.id.head_view);
        headView.showUiByIndex(1, getSupportFragmentManager(), Arrays.asList("魅力榜", "财富榜", "新人榜"),
                findViewById(R.id.mViewPager));
    }
}
