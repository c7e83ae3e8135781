/*
 * Lets the user file an anchor application, or shows that one is under review. The mode extra
 * picks the texts. In review mode the input and button are hidden; otherwise a non-empty reason is
 * sent with LiveApply, and the screen closes once the server accepts it.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mh.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请主播：mode 1 填写申请，2 审核未通过后填写理由，3 审核中
 */
public class ApplyAnchorActivity extends MCallFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra means mode 1, and any value other than 2 or 3 behaves like 1.
        int mode = getIntent().getIntExtra("mode", 1);
        setContentView(R.layout.apply_anchor_activity);
        titleText = findViewById(R.id.txt_title);
        findViewById(R.id.img_left).setOnClickListener(v -> finish());
        TextView tips = findViewById(R.id.txt_content);
        EditText reason = findViewById(R.id.edit_reason);
        TextView submit = findViewById(R.id.btn_submit);
        if (mode == 3) {
            titleText.setText("审核中");
            tips.setText("您的主播申请正在审核中，请耐心等待");
            reason.setVisibility(View.GONE);
            submit.setVisibility(View.GONE);
            // Returning before the click listener is set means review mode can never submit.
            return;
        }
        titleText.setText(mode == 2 ? "重新申请" : "申请主播");
        tips.setText(mode == 2 ? "上次申请未通过，请补充说明后重新提交" : "介绍一下您自己和您想做的直播");
        submit.setOnClickListener(v -> {
            // Whitespace-only input is rejected before any request is made, and the same trimmed
            // text is what gets sent.
            if (TextUtils.isEmpty(reason.getText().toString().trim())) {
                ToastUtils.showToast("请填写申请理由");
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put(RequestKeys.METHOD_NAME, "LiveApply");
            params.put("Reason", reason.getText().toString().trim());
            ApiClient.getInstance().liveApply(params, new ApiSubscriber() {
                @Override
                public void onNext(ApiResponse response) {
                    super.onNext(response);
                    // On a rejected status the screen stays open with the typed reason kept, so
                    // the user can submit again.
                    if (response.isReturnStatus()) {
                        ToastUtils.showToast("提交成功，请等待审核");
                        finish();
                    }
                }
            });
        });
    }
}
