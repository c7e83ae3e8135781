/*
 * A TextView with only the XML constructor and no behaviour beyond its base class.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 礼物数量
 */
public class NumberAnimTextView extends TextView {

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
