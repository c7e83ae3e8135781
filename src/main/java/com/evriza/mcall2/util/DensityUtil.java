/*
 * Converts sp to pixels with the system display metrics, adding 0.5 before truncating: 15 sp at
 * scaledDensity 1.5 gives 22.5 + 0.5, so 23.
 */
package com.evriza.mcall2.util;

import android.content.res.Resources;

public class DensityUtil {

    /**
     * sp 转 px，不需要 Context（用系统的显示参数）
     */
    public static int sp2px(float sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
