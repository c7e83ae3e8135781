/*
 * Builds a prompt from the shared call_setting_dialog layout with a button label chosen by the
 * caller; subclasses set the text through setContent. The close icon and the button both dismiss
 * the dialog, but only the button sets the flag first, so a dismiss listener that reads
 * isConfirm() can tell the two apart.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.widget.TextView;

import com.evriza.mh.R;

/**
 * A message with a close icon and one action button; isConfirm() tells whether the button closed it.
 */
class PromptDialog extends RequestIdDialog {
    /**
     * Starts false and nothing here resets it, so a reused dialog still reports confirmed after
     * its first button press.
     */
    private boolean isConfirm;

    PromptDialog(Context context, int requestId, String button) {
        super(context, R.style.DialogStyle, requestId);
        setContentView(R.layout.call_setting_dialog);
        ((TextView) findViewById(R.id.btn_sure)).setText(button);
        findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_sure).setOnClickListener(v -> {
            // Set before dismiss() so the flag is already true by the time any dismiss listener
            // runs.
            isConfirm = true;
            dismiss();
        });
    }

    void setContent(String text) {
        ((TextView) findViewById(R.id.txt_content)).setText(text);
    }

    public boolean isConfirm() {
        return isConfirm;
    }
}
