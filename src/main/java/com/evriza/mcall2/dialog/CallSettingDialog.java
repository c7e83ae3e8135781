/*
 * A modal dialog that shows a fixed message with its middle part highlighted, and records whether
 * it was closed through the confirm button. Both the close icon and the confirm button dismiss it.
 * isConfirm() tells the caller which of the two was used.
 */
package com.evriza.mcall2.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evriza.mcall2.util.KeyboardUtils;
import com.evriza.mh.R;

public class CallSettingDialog extends RequestIdDialog implements View.OnClickListener {

    private ImageView img_close;
    private View mView;
    private TextView txt_content;
    private Button btnSure;
    /**
     * Set to true by the confirm button and never set back to false, so after one confirm it stays
     * true for the life of the instance.
     */
    private boolean isConfirm;

    public CallSettingDialog(Activity activity, int requestCode) {
        super(activity, R.style.DialogStyle, requestCode);
        mView = LayoutInflater.from(activity).inflate(R.layout.call_setting_dialog, null);
        setContentView(mView);
        img_close = mView.findViewById(R.id.img_close);
        btnSure = mView.findViewById(R.id.btn_sure);
        txt_content = mView.findViewById(R.id.txt_content);
        // Three text parts: the middle part is drawn in the given color, and the parts before and
        // after it keep their normal color.
        KeyboardUtils.setMiddleTextColor(txt_content, R.color.pink_protocol, "您可前往", "我-接听设置", "页面，根据自身作息习惯和意愿合理调整可通话时段和通话对象");

        img_close.setOnClickListener(this);
        btnSure.setOnClickListener((CallSettingDialog.this));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public boolean isConfirm() {
        return isConfirm;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                break;
            case R.id.btn_sure:
                isConfirm = true;
                break;
            // Clicks from any other view return here without dismissing the dialog.
            default:
                return;
        }
        dismiss();
    }
}
