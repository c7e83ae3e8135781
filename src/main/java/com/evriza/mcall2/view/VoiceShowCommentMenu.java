/*
 * A LinearLayout with only the XML constructor and no behaviour beyond its base class.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 评论输入栏
 */
public class VoiceShowCommentMenu extends LinearLayout {

    public VoiceShowCommentMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
