// Stand-in for Flipboard's BottomSheetLayout (com.flipboard.bottomsheet): the callers use it as a plain
// FrameLayout from a layout.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {

    /**
     * Only the layout-inflation constructor and no sheet: unlike Flipboard's BottomSheetLayout,
     * this cannot show a sheet view over its content.
     */
    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
