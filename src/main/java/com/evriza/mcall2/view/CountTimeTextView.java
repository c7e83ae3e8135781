package com.evriza.mcall2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 直播时长
 */
public class CountTimeTextView extends TextView {

    public CountTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
