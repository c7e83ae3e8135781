// Stand-in for NewbieGuide's model.GuidePage (com.app.hubert.guide): one guide page, a layout shown on a dim
// overlay; a tap on the overlay (when everywhere-cancelable) or on one of the given views leaves the page.
package com.app.hubert.guide.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;

public class GuidePage {

    private static final int OVERLAY_COLOR = 0xb2000000;

    private int layoutResId;
    private int[] clickToDismissIds = new int[0];
    private boolean everywhereCancelable = true;
    private Animation enterAnimation;
    private Animation exitAnimation;
    private OnLayoutInflatedListener onLayoutInflatedListener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /** The stand-in draws a plain overlay: the view is not cut out. */
    public GuidePage addHighLight(View view) {
        return this;
    }

    public GuidePage setLayoutRes(int resId, int... idsClickToDismiss) {
        layoutResId = resId;
        clickToDismissIds = idsClickToDismiss;
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean everywhereCancelable) {
        this.everywhereCancelable = everywhereCancelable;
        return this;
    }

    public GuidePage setEnterAnimation(Animation enterAnimation) {
        this.enterAnimation = enterAnimation;
        return this;
    }

    public GuidePage setExitAnimation(Animation exitAnimation) {
        this.exitAnimation = exitAnimation;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        onLayoutInflatedListener = listener;
        return this;
    }

    public Animation getExitAnimation() {
        return exitAnimation;
    }

    /** Builds this page's overlay for parent; leave is run by the taps that leave the page. */
    public View createView(ViewGroup parent, Controller controller, View.OnClickListener leave) {
        FrameLayout overlay = new FrameLayout(parent.getContext());
        overlay.setBackgroundColor(OVERLAY_COLOR);
        // Clickable so touches do not reach the screen under the guide.
        overlay.setClickable(true);
        if (everywhereCancelable) {
            overlay.setOnClickListener(leave);
        }
        if (layoutResId != 0) {
            View layout = LayoutInflater.from(parent.getContext()).inflate(layoutResId, overlay, false);
            overlay.addView(layout);
            for (int id : clickToDismissIds) {
                View view = layout.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(leave);
                }
            }
            if (onLayoutInflatedListener != null) {
                onLayoutInflatedListener.onLayoutInflated(layout, controller);
            }
        }
        if (enterAnimation != null) {
            overlay.startAnimation(enterAnimation);
        }
        return overlay;
    }
}
