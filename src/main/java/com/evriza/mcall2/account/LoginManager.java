/*
 * Starts and ends the Hyphenate chat session for the current User, using one shared ChatListener.
 * loginChat must run after User has its id and token. logout blanks the in-memory credentials and
 * the stored user_info, detaches the listener, signs out of chat and announces it with
 * ExitSuccessEvent.
 */
package com.evriza.mcall2.account;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.ExitSuccessEvent;
import com.evriza.mcall2.util.KeyboardUtils;
import com.evriza.mcall2.util.SpUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录状态
 */
public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    /**
     * The same instance is added in loginChat and removed in logout.
     */
    private final ChatListener chatListener = new ChatListener();

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * 登录环信（登录成功和恢复登录时）：收聊天消息、服务器的通知和在别处登录的提示
     */
    public void loginChat() {
        EMOptions options = new EMOptions();
        options.setRestServer(KeyboardUtils.formatPath("api"));
        EMClient.getInstance().init(MCallApplication.getInstance().getContext(), options);
        EMClient.getInstance().chatManager().addMessageListener(chatListener);
        EMClient.getInstance().addConnectionListener(chatListener);
        // The user id and token serve as the chat account and password. Both results are only
        // logged, so a failed chat login leaves the app signed in without chat.
        EMClient.getInstance().login(User.getInstance().getUserId(), User.getInstance().getUserToken(), new EMCallBack() {
            @Override
            public void onSuccess() {
                Logger.d("环信登录成功");
            }

            @Override
            public void onError(int code, String error) {
                Logger.d("环信登录失败 " + code + " " + error);
            }
        });
    }

    /**
     * 退出登录：清除保存的登录信息（token、user_id、user_info）和当前用户，退出环信，然后通知退出登录成功
     */
    public void logout() {
        SpUtil.putString(MCallApplication.getInstance().getContext(), "user_info", "");
        User.getInstance().setUserToken("");
        User.getInstance().setUserId("");
        User.getInstance().setFirstLogin(false);
        // The listeners come off before the SDK logout, so nothing from the closing connection
        // reaches ChatListener.
        EMClient.getInstance().chatManager().removeMessageListener(chatListener);
        EMClient.getInstance().removeConnectionListener(chatListener);
        EMClient.getInstance().logout(true);
        EventBus.getDefault().post(new ExitSuccessEvent());
    }
}
