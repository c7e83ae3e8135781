/*
 * Edits the user's nickname. The field starts from User's current value, and saving sends the
 * trimmed text with EditUserInfo.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mh.R;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑用户资料：昵称，保存到服务器后"我的"页随之更新（"success_update_info"）
 */
public class EditUserInfoActivity extends MCallFragmentActivity {
    private EditText nickNameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_user_info_activity);
        titleText = findViewById(R.id.txt_title);
        titleText.setText("编辑资料");
        findViewById(R.id.img_left).setOnClickListener(v -> finish());
        nickNameView = findViewById(R.id.edit_nickName);
        nickNameView.setText(User.getInstance().getNickName());
        findViewById(R.id.btn_save).setOnClickListener(v -> saveNickName());
    }

    private void saveNickName() {
        String nickName = nickNameView.getText().toString().trim();
        // Blank or whitespace-only input is refused before any request is made.
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showToast("昵称不能为空");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(RequestKeys.METHOD_NAME, "EditUserInfo");
        params.put("NickName", nickName);
        ApiClient.getInstance().editUserInfo(params, new ApiSubscriber() {
            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                // User is changed only after the server accepts, and before the event is posted,
                // so subscribers that read User get the new name. On failure the screen stays
                // open.
                if (response.isReturnStatus()) {
                    User.getInstance().setNickName(nickName);
                    EventBus.getDefault().post(new MessageEvent("success_update_info"));
                    finish();
                }
            }
        });
    }
}
