/*
 * A Dialog over confirm_dialog whose buttons only run the listeners passed in. Neither button
 * dismisses the dialog itself, so a listener must call dismiss when the dialog should close.
 */
package com.evriza.mcall2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evriza.mh.R;

/**
 * A message with a confirm button and, unless it is a single-button prompt, a cancel button.
 */
public class ConfirmDialog extends Dialog {

    public interface OnClickListener {
        void onClick();
    }

    private final TextView txtMessage;
    private final TextView btnYes;
    private final TextView btnNo;

    public ConfirmDialog(Context context) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.confirm_dialog);
        txtMessage = findViewById(R.id.txt_message);
        btnYes = findViewById(R.id.btn_yes);
        btnNo = findViewById(R.id.btn_no);
    }

    public void setMessage(String message) {
        txtMessage.setText(message);
    }

    public void setYesOnclickListener(String text, OnClickListener listener) {
        btnYes.setText(text);
        // The listener must be non-null, since the click calls it directly.
        btnYes.setOnClickListener(v -> listener.onClick());
    }

    /**
     * A prompt with a cancel action shows both buttons, also after a single-button prompt.
     */
    public void setNoOnclickListener(String text, OnClickListener listener) {
        btnNo.setText(text);
        btnNo.setOnClickListener(v -> listener.onClick());
        // This shows the cancel button again, so call setSingleBtn(true) after it when only the
        // confirm button should appear.
        setSingleBtn(false);
    }

    public void setSingleBtn(boolean single) {
        btnNo.setVisibility(single ? View.GONE : View.VISIBLE);
    }
}
