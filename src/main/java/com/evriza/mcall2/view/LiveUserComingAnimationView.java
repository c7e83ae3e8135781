/*
 * Shows one white line of text, replacing earlier content, and hides itself after a delay.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 用户进入直播间的提示：show 显示三秒
 */
public class LiveUserComingAnimationView extends FrameLayout {

    public LiveUserComingAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(String text) {
        TextView content = new TextView(getContext());
        content.setTextColor(Color.WHITE);
        content.setText(text);
        removeAllViews();
        addView(content);
        setVisibility(VISIBLE);
        // Posted on the view's own queue, so the hide runs on the main thread 3000 ms after this
        // call.
        postDelayed(() -> setVisibility(GONE), 3000);
    }
}
