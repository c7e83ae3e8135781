/*
 * Adds one CheckBox per specialty entry and tags each box with its id. The sure button collects
 * the checked ids, joins them and posts them to the server. The dialog closes itself only when the
 * reply reports success, so an empty choice or a failed reply leaves it open. Callers get a plain
 * no-argument callback on close through setDismissListener.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.entity.bean.SetSpecialBean;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择自己的专长（可多选），确定后提交给服务器
 */
public class SelectSpecialDialog extends RequestIdDialog {

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Keeps the boxes in list order so submit() can read their checked state without walking the
     * view tree.
     */
    private final List<CheckBox> boxes = new ArrayList<>();

    public SelectSpecialDialog(Context context, List<SetSpecialBean.OnlyOneDataBean> list, int requestId, boolean cancelable) {
        super(context, R.style.DialogStyle, requestId);
        setContentView(R.layout.select_special_dialog);
        // When false, neither back nor a tap outside closes the dialog, so it stays until a submit
        // succeeds.
        setCancelable(cancelable);
        ViewGroup container = findViewById(R.id.ll_special);
        for (SetSpecialBean.OnlyOneDataBean bean : list) {
            CheckBox box = new CheckBox(context);
            box.setText(bean.getTypeName());
            // The tag carries the id that submit() sends back; the text is only the label shown.
            box.setTag(bean.getAutoID());
            container.addView(box);
            boxes.add(box);
        }
        findViewById(R.id.btn_sure).setOnClickListener(v -> submit());
    }

    public void setDismissListener(OnDismissListener listener) {
        // Wraps the caller's listener. It replaces any dismiss listener set earlier and fires on
        // every close, whether or not a submit succeeded.
        setOnDismissListener(dialog -> listener.onDismiss());
    }

    private void submit() {
        List<String> ids = new ArrayList<>();
        for (CheckBox box : boxes) {
            if (box.isChecked()) {
                ids.add(String.valueOf(box.getTag()));
            }
        }
        // Returns before any request when nothing is checked, and the dialog stays open.
        if (ids.isEmpty()) {
            ToastUtils.showToast("请至少选择一项");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(RequestKeys.METHOD_NAME, "SetUserSpecialty");
        map.put(RequestKeys.TYPE, "3");
        // Ids are joined with commas in display order; for example, checked boxes tagged 4 and 7
        // give "4,7".
        map.put("SpecialtyIDs", TextUtils.join(",", ids));
        ApiClient.getInstance().setUserSpecialty(map, new ApiSubscriber() {
            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                // Only a successful status closes the dialog; on any other reply it stays open for
                // another try, after the base handling called above.
                if (response.isReturnStatus()) {
                    ToastUtils.showToast("设置成功");
                    dismiss();
                }
            }
        });
    }
}
