/*
 * Fills the title and body of explain_dialog and closes on its only button.
 */
package com.evriza.mcall2.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.evriza.mh.R;

/**
 * 通话说明：标题和正文来自服务器配置
 */
public class ExplainDialog extends Dialog {

    /**
     * Mind the argument order: value becomes the body and title the heading.
     */
    public ExplainDialog(Activity activity, String value, String title) {
        super(activity, R.style.DialogStyle);
        setContentView(R.layout.explain_dialog);
        ((TextView) findViewById(R.id.txt_title)).setText(title);
        ((TextView) findViewById(R.id.txt_content)).setText(value);
        findViewById(R.id.btn_yes).setOnClickListener(v -> dismiss());
    }
}
