/*
 * A FrameLayout with only the XML constructor and no behaviour beyond its base class.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 座驾进场动画
 */
public class HorseAnimationView extends FrameLayout {

    public HorseAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
