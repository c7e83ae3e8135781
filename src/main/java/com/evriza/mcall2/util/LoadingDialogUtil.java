/*
 * Holds at most one ProgressDialog in a static field. Showing always dismisses the previous dialog
 * first. Hiding dismisses it if it is showing and clears the reference in either case.
 */
package com.evriza.mcall2.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One loading dialog at a time.
 */
public class LoadingDialogUtil {
    private static ProgressDialog dialog;

    public static void showLoadingDialog(Context context, String msg, boolean cancelable) {
        hideLoadingDialog(context);
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void hideLoadingDialog(Context context) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so no reference to it or its window's
        // context is kept.
        dialog = null;
    }
}
