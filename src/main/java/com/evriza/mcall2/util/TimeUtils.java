/*
 * Provides the wall-clock time through a single shared instance that callers reach via
 * getInstance.
 */
package com.evriza.mcall2.util;

/**
 * The clock the main screen uses for its once-a-day popups.
 */
public class TimeUtils {
    private static final TimeUtils instance = new TimeUtils();

    public static TimeUtils getInstance() {
        return instance;
    }

    /**
     * The main screen divides a difference of two readings by 1000 * 60 * 60 to get hours for its
     * 24-hour rule.
     */
    public long currentTimeMillis() {
        // This is wall-clock time, so changing the device clock shifts the difference. Readings
        // 90,000,000 ms apart give 25 hours.
        return System.currentTimeMillis();
    }
}
