/*
 * Converts between dp and pixels using the current display density, and reads the screen width and
 * shape.
 */
package com.evriza.mcall2.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values. 15 dp at
        // density 1.5 is 22.5, which gives 23 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 全面屏：高宽比不小于 1.97
     */
    public static boolean isAllScreenDevice(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics includes the system bars, so the ratio uses the full panel size.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int shorter = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longer = Math.max(metrics.widthPixels, metrics.heightPixels);
        // min and max give the same answer in portrait and landscape. 1080 x 2340 is about 2.17
        // and passes, and 1080 x 1920 is about 1.78 and fails.
        return shorter > 0 && (float) longer / shorter >= 1.97f;
    }
}
