/*
 * Reuses the two-button confirm layout for update prompts. The force flag decides whether the
 * dialog can be cancelled and whether the update button closes it. The other button always closes
 * the dialog before calling its listener. Both buttons do nothing until their listeners are set
 * after construction.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evriza.mh.R;

/**
 * 新版本提示。强制更新时不能取消，点更新后也不关闭
 */
public class UpgradeDialog extends RequestIdDialog {
    private final boolean isForce;

    public UpgradeDialog(Context context, boolean isForce, int requestId) {
        super(context, R.style.DialogStyle, requestId);
        this.isForce = isForce;
        setContentView(R.layout.confirm_dialog);
        // A forced update cannot be closed with back or with a tap outside the dialog.
        setCancelable(!isForce);
        ((TextView) findViewById(R.id.btn_yes)).setText("立即更新");
        ((TextView) findViewById(R.id.btn_no)).setText(isForce ? "退出" : "以后再说");
    }

    public void setListener(View.OnClickListener listener) {
        findViewById(R.id.btn_yes).setOnClickListener(v -> {
            // Under a forced update the dialog stays showing after the listener runs.
            if (!isForce) {
                dismiss();
            }
            listener.onClick(v);
        });
    }

    public void setNoListener(View.OnClickListener listener) {
        findViewById(R.id.btn_no).setOnClickListener(v -> {
            dismiss();
            listener.onClick(v);
        });
    }

    /**
     * The text is the version line, a line break, then the content; for example, version "2.1"
     * with content "fixes" gives "发现新版本 V2.1", a newline, then "fixes".
     */
    public void setData(String content, String version) {
        ((TextView) findViewById(R.id.txt_message)).setText("发现新版本 V" + version + "\n" + content);
    }
}
