/*
 * The sure button marks the dialog confirmed and sends SetConsultFee through ApiClient; the dialog
 * closes only on a response whose status is true. Both flags start false and nothing resets them,
 * so a reused instance reports its earlier outcome.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.widget.EditText;

import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mh.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 咨询费调整：确定后把每分钟咨询费交给服务器，设置成功才关闭。关闭后 getIsConfirm 和
 * isSetSuccess 告诉请求方结果。
 */
public class ConfirmDialog2 extends RequestIdDialog {
    private final EditText edtFee;
    private boolean isConfirm;
    private boolean isSetSuccess;

    public ConfirmDialog2(Context context, int requestId) {
        super(context, R.style.DialogStyle, requestId);
        setContentView(R.layout.confirm_dialog2);
        edtFee = findViewById(R.id.edt_fee);
        findViewById(R.id.btn_no).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_yes).setOnClickListener(v -> submit());
    }

    public void showDialog() {
        show();
    }

    public boolean getIsConfirm() {
        return isConfirm;
    }

    public boolean isSetSuccess() {
        return isSetSuccess;
    }

    private void submit() {
        // Set before the request, so it stays true even when the server rejects the fee or the
        // user then cancels.
        isConfirm = true;
        Map<String, String> params = new HashMap<>();
        params.put(RequestKeys.METHOD_NAME, "SetConsultFee");
        // The trimmed text is sent as typed; this dialog does no number check.
        params.put("FeeAmount", edtFee.getText().toString().trim());
        ApiClient.getInstance().setConsultFee(params, new ApiSubscriber() {
            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                // On a false status the dialog stays open for another try, and each tap sends a
                // new request.
                if (response.isReturnStatus()) {
                    isSetSuccess = true;
                    dismiss();
                }
            }
        });
    }
}
