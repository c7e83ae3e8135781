package com.evriza.mcall2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 用户进入直播间的提示
 */
public class LiveUserComingAnimationView extends FrameLayout {

    public LiveUserComingAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
