/*
 * Both checks compare Build.MANUFACTURER ignoring case. The literal is on the left, so a null
 * value gives false instead of throwing.
 */
package com.evriza.mcall2.floatWindow.rom;

import android.os.Build;

/**
 * Phone makers whose systems block screens opened from the background unless the user allows it.
 */
public class RomUtils {

    public static boolean checkIsVivoRom() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean checkIsMiuiRom() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
