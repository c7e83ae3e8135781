/*
 * Builds the congratulation text from a level-up event and shows the dialog in the same call, so
 * callers need no separate show().
 */
package com.evriza.mcall2.dialog;

import android.app.Activity;
import android.text.TextUtils;

import com.evriza.mcall2.entity.event.UserLevelUpdateEvent;

/**
 * 等级提升的祝贺
 */
public class UserUpdateDialog extends PromptDialog {

    public UserUpdateDialog(Activity activity, int requestId) {
        super(activity, requestId, "知道了");
    }

    /**
     * 类型 1 财富等级，2 魅力等级，其他只说升级了
     */
    public void showDialog(UserLevelUpdateEvent event) {
        int type = event.getUpgradelevelType();
        String kind = type == 1 ? "财富等级" : type == 2 ? "魅力等级" : "等级";
        String level = event.getLevelid();
        // A null or empty level drops the trailing part; for example, level "5" appends "，当前 Lv5".
        setContent("恭喜！你的" + kind + "提升了" + (TextUtils.isEmpty(level) ? "" : "，当前 Lv" + level));
        show();
    }
}
