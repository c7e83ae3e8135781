/*
 * Widens the score to double and uses NumberFormatHelper.formatNumber, so scores under 10000 print
 * as plain integers.
 */
package com.evriza.mcall2.view;

import com.evriza.mcall2.util.NumberFormatHelper;

/**
 * 坐骑积分的显示，如 12000 显示为“1.2万”
 */
public class HorseScoreFormatter {

    public static String formatHorseScore(int score) {
        return NumberFormatHelper.formatNumber(score);
    }
}
