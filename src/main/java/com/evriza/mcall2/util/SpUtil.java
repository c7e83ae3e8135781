/*
 * Wraps one private SharedPreferences file named NAME. Every getter and setter here goes through
 * sp(), so they all see the same values.
 */
package com.evriza.mcall2.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, all in one preferences file.
 */
public class SpUtil {
    private static final String NAME = "mcall_sp";

    /**
     * The platform caches one instance per file name, so calling this on each access returns the
     * same object.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as "".
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String def) {
        // A key stored with another type makes the typed getter throw ClassCastException.
        return sp(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // a put already sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Unlike the string and boolean getters, an int has no overload with a built-in default, so
     * callers must pass one.
     */
    public static int getInt(Context context, String key, int def) {
        return sp(context).getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }
}
