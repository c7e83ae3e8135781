/*
 * Runs the shared login flow. Third-party or account parameters go to the server's login call, the
 * result is stored, and the screen moves on. loginWithWeChat or loginWithQQ starts authorization,
 * and a subclass receiving the result calls loginWithThirdParty, which builds OtherLogin
 * parameters and calls login. LoginActivity calls login the same way with its own Login
 * parameters. onLoginSuccess stores the user and routes by first-login state and by whether
 * thirdPartyLoginUser is set.
 */
package com.evriza.mcall2.activity.loginAndRegister;

import android.content.Intent;

import com.evriza.mcall2.account.LoginManager;
import com.evriza.mcall2.activity.MainActivity;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.entity.ThirdPartyLoginUser;
import com.evriza.mcall2.entity.bean.LoginBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.net.client.HeadCache;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mcall2.util.SpUtil;
import com.elbbbird.android.socialsdk.SocialSDK;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录页的共同部分：第三方授权、向服务器登录、保存登录信息，然后进入首页，首次登录先去完善资料
 */
public class BaseLoginActivity extends MCallFragmentActivity {

    /**
     * 第三方授权得到的用户，首次登录时带去完善资料页
     */
    protected ThirdPartyLoginUser thirdPartyLoginUser;

    /**
     * 授权结果由子类的 onOauthResult 收到后调用 loginWithThirdParty
     */
    protected void loginWithWeChat() {
        // The loading dialog can be cancelled here, unlike during the server login in login.
        showLoadingDialog(true);
        SocialSDK.oauthWeChat(this);
    }

    protected void loginWithQQ() {
        showLoadingDialog(true);
        SocialSDK.oauthQQ(this);
    }

    /**
     * @param loginType 3 微信，4 QQ
     */
    protected void loginWithThirdParty(ThirdPartyLoginUser user, int loginType) {
        Map<String, String> params = new HashMap<>();
        params.put(RequestKeys.METHOD_NAME, "OtherLogin");
        params.put("LoginType", String.valueOf(loginType));
        params.put("UnionID", user.getUnionid());
        params.put("NickName", user.getNickname());
        params.put("HeadImg", user.getHeadimgurl());
        params.put("Sex", String.valueOf(user.getSex()));
        params.put("City", user.getCity());
        params.put("Province", user.getProvince());
        login(params);
    }

    protected void login(Map<String, String> params) {
        // Not cancelable, so it stays until onError or onNext hides it.
        showLoadingDialog(false);
        ApiClient.getInstance().login(params, new ApiSubscriber() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                hideLoadingDialog();
            }

            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                Logger.d("登录 --- " + response.toString());
                hideLoadingDialog();
                // The dialog is hidden before this check, so it closes even when the reply failed
                // or the screen is finishing.
                if (!isFinishing() && response.isReturnStatus()) {
                    onLoginSuccess((LoginBean) response.getData());
                }
            }
        });
    }

    private void onLoginSuccess(LoginBean bean) {
        // RegisterBaseInfoActivity reads this "user_info" JSON back and rewrites it once the
        // first-login form succeeds.
        SpUtil.putString(context, "user_info", new Gson().toJson(bean));
        User.getInstance().updateUser(bean);
        User.getInstance().setUserToken(bean.getToken());
        User.getInstance().setFirstLogin(bean.isIsFirstLogin());
        LoginManager.getInstance().loginChat();
        Intent intent = new Intent();
        if (!bean.isIsFirstLogin()) {
            intent.setClass(this, MainActivity.class);
        } else if (thirdPartyLoginUser != null) {
            // RegisterBaseInfoActivity reads this start second to send RegisterSeconds: started at
            // 1000 and submitted at 1090 gives 90.
            HeadCache.registerStartSeconds = System.currentTimeMillis() / 1000;
            intent.setClass(this, ThirdLoginCompleteActivity.class);
            intent.putExtra("nick_name", thirdPartyLoginUser.getNickname());
            intent.putExtra("head_img", thirdPartyLoginUser.getHeadimgurl());
            // from_visitor is passed on from this activity's own intent and defaults to false.
            intent.putExtra("from_visitor", getIntent().getBooleanExtra("from_visitor", false));
        } else {
            HeadCache.registerStartSeconds = System.currentTimeMillis() / 1000;
            intent.setClass(this, RegisterBaseInfoActivity.class);
        }
        startActivity(intent);
        // Finishing removes the login screen, so back does not return to it.
        finish();
    }
}
