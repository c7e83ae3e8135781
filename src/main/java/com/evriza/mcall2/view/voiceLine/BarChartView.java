/*
 * A View that draws four bars whose heights follow a looping animator. start begins the animation,
 * stop cancels it and resets the bars, and onDraw reads the shared phase field.
 */
package com.evriza.mcall2.view.voiceLine;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bars that rise and fall while something plays.
 */
public class BarChartView extends View {
    private static final int BARS = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#F06292"));
    }

    public void start() {
        // Skips the start if an animator is already running, so repeated start calls do not stack
        // animators.
        if (isStartAnimtor()) {
            return;
        }
        // The phase sweeps one full sine period every 800 ms. |sin| repeats every π, so each bar
        // rises and falls twice per loop.
        animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // With phase back at 0, the idle heights are 0.3 + 0.7|sin i|. The first bar sits at 0.3,
        // and the second at about 0.89 of the height.
        phase = 0;
        invalidate();
    }

    public boolean isStartAnimtor() {
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Four bars with equal gaps between them take seven widths. A 70 px view gives 10 px bars
        // at x = 0, 20, 40 and 60.
        float barWidth = getWidth() / (BARS * 2f - 1);
        for (int i = 0; i < BARS; i++) {
            // Height stays between 0.3 and 1.0 of the view. The + i term offsets each bar by one
            // radian, so the bars move out of step.
            float level = 0.3f + 0.7f * (float) Math.abs(Math.sin(phase + i));
            float left = i * barWidth * 2;
            canvas.drawRect(left, getHeight() * (1 - level), left + barWidth, getHeight(), paint);
        }
    }
}
