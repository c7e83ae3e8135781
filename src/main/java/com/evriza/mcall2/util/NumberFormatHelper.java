/*
 * Turns counts into short display text and turns server start times into a local display string.
 */
package com.evriza.mcall2.util;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Numbers and times as the lists show them.
 */
public class NumberFormatHelper {

    /**
     * 一万及以上显示为“x.x万”，其余去掉多余的小数位
     */
    public static String formatNumber(double number) {
        if (number >= 10000) {
            // For example, 12345 / 10000 = 1.2345 prints "1.2万". 10000 prints "1万" because # drops
            // a zero decimal.
            return new DecimalFormat("0.#").format(number / 10000) + "万";
        }
        // Up to two decimals with trailing zeros dropped: 3.50 gives "3.5" and 7.0 gives "7".
        // Negative values always take this branch.
        return new DecimalFormat("0.##").format(number);
    }

    public static String formatNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return "0";
        }
        try {
            return formatNumber(Double.parseDouble(number));
        } catch (NumberFormatException e) {
            // Text that is not a number is returned unchanged.
            return number;
        }
    }

    /**
     * 预告开播时间，如“06月18日 20:30开播”
     */
    public static String getOpenLiveTime(String beginTime) {
        try {
            // The input must start with the yyyy-MM-dd'T'HH:mm:ss pattern. parse need not consume
            // the whole string, so extra text after the seconds is ignored. Text that cannot be
            // parsed is returned unchanged.
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA).parse(beginTime);
            return new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(date) + "开播";
        } catch (ParseException e) {
            return beginTime;
        }
    }
}
