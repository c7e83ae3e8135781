/*
 * A dark strip with an avatar and text that announces a live stream. setLivePushView fills it,
 * shows it, and schedules the shared hide runnable. A tap hides it and joins the stored stream's
 * room.
 */
package com.evriza.mcall2.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evriza.mcall2.entity.LivePushInfo;
import com.evriza.mcall2.util.AccountUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.ScreenUtils;

/**
 * 开播提醒横条：显示几秒后收起，点击进入该直播间
 */
public class LivePushView extends LinearLayout {
    private static final int SHOW_TIME = 5000;
    private final ImageView imgHead;
    private final TextView txtContent;
    private final Runnable hide = () -> setVisibility(View.GONE);
    private LivePushInfo info;

    public LivePushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xCC000000);
        int size = ScreenUtils.dip2px(context, 40);
        // Padding comes from the 40 dp avatar size. At density 2 the size is 80 px, giving 20 px
        // at the sides and 10 px at the top and bottom.
        setPadding(size / 4, size / 8, size / 4, size / 8);
        imgHead = new ImageView(context);
        addView(imgHead, new LayoutParams(size, size));
        txtContent = new TextView(context);
        txtContent.setTextColor(Color.WHITE);
        txtContent.setPadding(size / 4, 0, 0, 0);
        addView(txtContent);
        // Hidden until setLivePushView shows it.
        setVisibility(View.GONE);
        setOnClickListener(v -> {
            // Hides at once and uses the info from the latest setLivePushView call.
            hide.run();
            AccountUtils.joinLiveRoom(getContext(), info.getLiveID());
        });
    }

    public void setLivePushView(LivePushInfo info) {
        this.info = info;
        ImageLoader.getInstance().loadCircleImage(getContext(), imgHead, info.getDataUrl());
        txtContent.setText(info.getNickName() + " 正在直播：" + info.getTitle() + "，点击进入");
        setVisibility(View.VISIBLE);
        // Removes any earlier pending hide first, so each new push stays for the full SHOW_TIME
        // from its own call.
        removeCallbacks(hide);
        postDelayed(hide, SHOW_TIME);
    }

    public void unInit() {
        // Drops the pending hide, for when the owner is torn down. It does not change visibility.
        removeCallbacks(hide);
    }
}
