/*
 * Gives PromptDialog a fixed button label and message; only requestId differs between instances.
 */
package com.evriza.mcall2.dialog;

import android.app.Activity;

/**
 * 新人福利提示，确认后由调用方打开新人福利页
 */
public class NewBoonDialog extends PromptDialog {

    public NewBoonDialog(Activity activity, int requestId) {
        super(activity, requestId, "去看看");
        setContent("欢迎新朋友！新人专享首次通话优惠，快去看看吧");
    }
}
