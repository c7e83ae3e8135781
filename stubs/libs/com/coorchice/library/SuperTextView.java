// Stand-in for SuperTextView (com.coorchice.library): the callers use it as a plain TextView from a layout.
package com.coorchice.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {

    /**
     * Only the TextView attributes in attrs take effect here. The library's own ones, for corners,
     * fill and stroke, are not read.
     */
    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
