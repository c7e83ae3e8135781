/*
 * A LinearLayout with only the XML constructor and no behaviour beyond its base class.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 连送礼物的横条
 */
public class RewardLayout extends LinearLayout {

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
