/*
 * A FrameLayout with only the XML constructor and no behaviour beyond its base class.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 全屏礼物动画
 */
public class LiveSvgaGiftView extends FrameLayout {

    public LiveSvgaGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
