package com.evriza.mcall2.account;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.ExitSuccessEvent;
import com.evriza.mcall2.util.SpUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录状态
 */
public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * 退出登录：清除保存的登录信息（token、user_id、user_info）和当前用户，然后通知退出登录成功
     */
    public void logout() {
        SpUtil.putString(MCallApplication.getInstance().getContext(), "user_info", "");
        User.getInstance().setUserToken("");
        User.getInstance().setUserId("");
        User.getInstance().setFirstLogin(false);
        EventBus.getDefault().post(new ExitSuccessEvent());
    }
}
