/*
 * Passes the context and span count straight to GridLayoutManager, which makes it vertical by
 * default, and overrides nothing.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * The grid of the lists; it sizes to its rows inside a scrolling parent.
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
