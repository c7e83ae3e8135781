/*
 * Fixes the button label and the message at construction; callers react after the dialog closes,
 * through isConfirm() and the request id.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;

/**
 * 通话中余额不足 3 分钟的提示，确认后由调用方打开充值页
 */
public class RechargeDialog extends PromptDialog {

    public RechargeDialog(Context context, int requestId) {
        super(context, requestId, "去充值");
        setContent("您的余额已不足3分钟通话，请及时充值，以免通话中断");
    }
}
