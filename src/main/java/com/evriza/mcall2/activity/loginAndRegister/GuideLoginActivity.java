/*
 * Shows the login choices by reusing VisitorLoginActivity, re-declaring onOauthResult so the otto
 * subscription applies to this class.
 */
package com.evriza.mcall2.activity.loginAndRegister;

import com.elbbbird.android.socialsdk.otto.SSOBusEvent;
import com.squareup.otto.Subscribe;

/**
 * 启动后未登录时打开的登录方式选择页：与游客登录页相同的微信、QQ、手机号登录
 */
public class GuideLoginActivity extends VisitorLoginActivity {

    /**
     * otto 只找注册对象本身类里的订阅方法
     */
    @Subscribe
    @Override
    public void onOauthResult(SSOBusEvent event) {
        super.onOauthResult(event);
    }
}
