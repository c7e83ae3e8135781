/*
 * Both touch methods return false, so the pager never intercepts or consumes touches. Child views
 * still get them, and only setCurrentItem changes the page.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager that changes page only from code, not by swiping.
 */
public class NotScrollViewPager extends ViewPager {

    public NotScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
