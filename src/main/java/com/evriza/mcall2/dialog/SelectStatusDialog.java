/*
 * Builds its options in code rather than from a layout: a white vertical LinearLayout with one
 * TextView per option. An option's index in the array is the value passed to the listener, so 0
 * means all on either page. A click closes the dialog first and then reports the index.
 */
package com.evriza.mcall2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mh.R;

/**
 * 社交页的筛选：第 1 页按状态（全部、在线、空闲），第 2 页按声音（全部、男声、女声）；选中项为当前值
 */
public class SelectStatusDialog extends Dialog {

    public interface OnSelectListener {
        void onSelect(int value);
    }

    private OnSelectListener listener;

    public SelectStatusDialog(Context context, int currentValue, int pagePosition) {
        super(context, R.style.DialogStyle);
        // Only page 2 gets the voice options; any other pagePosition gets the status options.
        String[] names = pagePosition == 2 ? new String[]{"全部", "男声", "女声"} : new String[]{"全部", "在线", "空闲"};
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // The vertical padding is 15dp and the horizontal padding three times that, 45dp.
        int padding = ScreenUtils.dip2px(context, 15);
        for (int i = 0; i < names.length; i++) {
            TextView item = new TextView(context);
            item.setText(names[i]);
            item.setPadding(padding * 3, padding, padding * 3, padding);
            // The current value is matched by index, so a currentValue outside 0 to 2 highlights
            // no option.
            item.setTextColor(ContextCompat.getColor(context, i == currentValue ? R.color.tv_evaluate : R.color.tv_name));
            // Copied into a final local so that each click lambda captures its own index.
            final int value = i;
            item.setOnClickListener(v -> {
                dismiss();
                // A missing listener is allowed; the click then only closes the dialog.
                if (listener != null) {
                    listener.onSelect(value);
                }
            });
            layout.addView(item);
        }
        setContentView(layout);
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }
}
