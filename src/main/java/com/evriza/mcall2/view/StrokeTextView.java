/*
 * A TextView with only the XML constructor and no drawing of its own beyond its base class.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 描边数字
 */
public class StrokeTextView extends TextView {

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
