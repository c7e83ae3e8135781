/*
 * A TextView that shows elapsed time since a start moment as hours, minutes and seconds. start
 * runs one self-reposting tick at once, and stop or detaching removes it.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 直播时长：start 从开播时刻起每秒走一次，stop 停止并清空
 */
public class CountTimeTextView extends TextView {
    /**
     * Epoch milliseconds of the start, compared against System.currentTimeMillis on every tick.
     */
    private long beginTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A start time in the future is clamped to 0, so it shows 00:00:00.
            long seconds = Math.max(0, (System.currentTimeMillis() - beginTime) / 1000);
            // For example, 3725 s shows "01:02:05". Hours do not wrap, so 100 hours shows
            // "100:00:00".
            setText(String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            // Reposts itself, so the tick keeps running until removeCallbacks is called.
            postDelayed(this, 1000);
        }
    };

    public CountTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(long beginTime) {
        this.beginTime = beginTime;
        // Removes any pending tick first so repeated start calls never run two loops.
        removeCallbacks(tick);
        // Runs the first tick directly so the text updates at once, not after one second.
        tick.run();
    }

    public void stop() {
        removeCallbacks(tick);
        setText("");
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the loop when the view leaves the window. Attaching again does not restart it;
        // start must be called again.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
