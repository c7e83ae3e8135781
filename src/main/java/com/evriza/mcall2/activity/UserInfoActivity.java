/*
 * Shows another user's ID, taken from the "userId" extra, and starts a call to that user. Tapping
 * the call button sends a signed-out user to visitor login. Otherwise it requests GetCallStatus,
 * turns the reply into a NetWorkUserInfo and shows a CallPhoneDialog kept on the activity. The
 * activity stays registered on EventBus from onCreate to onDestroy, so a "finish_activity" message
 * can close it.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.dialog.CallPhoneDialog;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.CallStatusBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mcall2.util.AccountUtils;
import com.evriza.mh.R;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户资料页（extra "userId"）：可以给对方打电话
 */
public class UserInfoActivity extends MCallFragmentActivity {
    private CallPhoneDialog callPhoneDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        titleText = findViewById(R.id.txt_title);
        titleText.setText("个人资料");
        findViewById(R.id.txt_back).setOnClickListener(v -> finish());
        // The same userId is shown and captured by the call lambda, so every call targets the ID
        // the screen was opened with.
        String userId = getIntent().getStringExtra("userId");
        ((TextView) findViewById(R.id.txt_user_id)).setText("ID：" + userId);
        findViewById(R.id.txt_call).setOnClickListener(v -> call(userId));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 拨打弹窗打开通话页后（"finish_activity"）关闭本页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if ("finish_activity".equals(event.getMessage())) {
            finish();
        }
    }

    /**
     * 先取对方的线路和价格，再弹出拨打方式
     */
    private void call(String userId) {
        // A signed-out user never reaches the network request; the simple class name is passed to
        // the visitor login flow.
        if (User.getInstance().isSignOut()) {
            AccountUtils.toVisitorLoginActivity(getClass().getSimpleName());
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(RequestKeys.METHOD_NAME, "GetCallStatus");
        params.put(RequestKeys.TO_USER_ID, userId);
        ApiClient.getInstance().getCallStatus(params, new ApiSubscriber() {
            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                // Skips a failed reply or one that arrives after the screen began closing, so no
                // dialog opens on a finishing activity.
                if (!response.isReturnStatus() || isFinishing()) {
                    return;
                }
                CallStatusBean.OnlyOneDataBean status = ((CallStatusBean) response.getData()).getOnlyOneData();
                // Gson maps these keys onto NetWorkUserInfo fields by name, so a key that no
                // longer matches a field leaves that field unset.
                JsonObject callee = new JsonObject();
                callee.addProperty("ToNum", userId);
                callee.addProperty("ToNick", status.getToUserNickName());
                callee.addProperty("ToImg", status.getToUserSmallDataUrl());
                callee.addProperty("ToAge", status.getToUserAge());
                callee.addProperty("ToSex", status.getToUserSex());
                callee.addProperty("ToMeterNo", status.getToUserMeterNo());
                // The dialog is created on the first successful reply and reused for later calls.
                if (callPhoneDialog == null) {
                    callPhoneDialog = new CallPhoneDialog(UserInfoActivity.this, false);
                }
                callPhoneDialog.show(new com.google.gson.Gson().fromJson(callee, NetWorkUserInfo.class), status, "",
                        getClass().getSimpleName());
            }
        });
    }
}
