/*
 * Base class for most dialogs here; the theme passes straight to Dialog, and the id is fixed once
 * at construction.
 */
package com.evriza.mcall2.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog that carries the id its requester gave it, so a shared dismiss listener can tell
 * which dialog closed.
 */
public class RequestIdDialog extends Dialog {
    /**
     * Final and chosen by the caller; nothing here checks that ids are unique.
     */
    private final int requestId;

    public RequestIdDialog(Context context, int themeResId, int requestId) {
        super(context, themeResId);
        this.requestId = requestId;
    }

    public int getRequestId() {
        return requestId;
    }
}
