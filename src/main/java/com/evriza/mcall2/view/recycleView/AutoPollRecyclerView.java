/*
 * Scrolls a RecyclerView by a fixed step on a repeating delayed runnable, controlled by the
 * running flag.
 */
package com.evriza.mcall2.view.recycleView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 自动滚动的列表（播报），start 开始，stop 停止
 */
public class AutoPollRecyclerView extends RecyclerView {
    /**
     * 2 px every 16 ms is about 125 px per second on each axis. The layout manager ignores the
     * step on an axis it cannot scroll.
     */
    private static final long POLL_DELAY = 16;
    private boolean running;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            // A run already queued before stop finds running false and does not post again.
            if (running) {
                scrollBy(2, 2);
                postDelayed(this, POLL_DELAY);
            }
        }
    };

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // stop clears any pending poll first, so calling start twice never runs two loops.
        stop();
        running = true;
        postDelayed(poll, POLL_DELAY);
    }

    public void stop() {
        running = false;
        removeCallbacks(poll);
    }
}
