/*
 * A View with only the XML constructor and no drawing or state of its own.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 说话时头像外的波纹
 */
public class ExtendWaveView extends View {

    public ExtendWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
