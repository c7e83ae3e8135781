/*
 * Shows a short toast with the application-wide context, so callers need no Context of their own.
 */
package com.evriza.mcall2.util;

import android.widget.Toast;

import com.evriza.mcall2.MCallApplication;

public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(MCallApplication.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
