/*
 * Shows an entry screen that offers WeChat, QQ or phone sign-in and closes with a fade animation.
 * Button clicks record an event through AccountUtils.mobclickAgent and then start the matching
 * login from BaseLoginActivity or open LoginActivity. Social SDK results come back on the Otto
 * bus, which is registered in onCreate and unregistered in onDestroy. A successful result is
 * converted into a ThirdPartyLoginUser and passed to loginWithThirdParty. QQ activity results are
 * forwarded to SocialSDK so that the SDK can publish that bus event.
 */
package com.evriza.mcall2.activity.loginAndRegister;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evriza.mcall2.entity.ThirdPartyLoginUser;
import com.evriza.mcall2.player.AudioPlayerManager;
import com.evriza.mcall2.util.AccountUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mh.R;
import com.elbbbird.android.socialsdk.model.SocialUser;
import com.elbbbird.android.socialsdk.otto.BusProvider;
import com.elbbbird.android.socialsdk.otto.SSOBusEvent;
import com.elbbbird.android.socialsdk.SocialSDK;
import com.orhanobut.logger.Logger;
import com.squareup.otto.Subscribe;

public class VisitorLoginActivity extends BaseLoginActivity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("requestCode ="+requestCode);
        Logger.d("requestCode ="+requestCode);
        // Only these two request codes are passed to SocialSDK.oauthQQCallback, and any other
        // result is ignored here. The SDK then reports the outcome through SSOBusEvent.
        if (requestCode == 11101 || requestCode == 10102) {
            SocialSDK.oauthQQCallback(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes the screen with the same fade transition used by the close actions.
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * One handler serves every listed id and chooses an action by id. An id with no matching case
     * does nothing.
     */
    @OnClick({2131297021, 2131297022, 2131297024, 2131297023, 2131298945, 2131298944})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_login_close:
                AccountUtils.mobclickAgent(context, "visitorlogin_activity", "关闭");
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.visitor_login__main_container:
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.iv_login_wx:
                AccountUtils.mobclickAgent(context, "visitorlogin_activity", "微信登录（注册）");
                loginWithWeChat();
                break;
            case R.id.iv_login_qq:
                AccountUtils.mobclickAgent(context, "visitorlogin_activity", "QQ登录（注册）");
                loginWithQQ();
                break;
            case R.id.iv_login_phone:
                AccountUtils.mobclickAgent(context, "visitorlogin_activity", "手机号/考米号登录（注册）");
                // The phone option opens LoginActivity with a true flag and then finishes this
                // screen, so the visitor screen is not left underneath.
                LoginActivity.openLoginActivity(context,true);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_login);
        ButterKnife.bind(this);
        // Registration must happen before any login starts, or onOauthResult would miss the SDK's
        // result event. It is paired with the unregister in onDestroy.
        BusProvider.getInstance().register(this);
        context = this;
        AudioPlayerManager.getInstance().pausePlay();
        AccountUtils.mobclickAgent(context, "visitorlogin_activity");
        Intent intent = getIntent();
        // The open-source event is recorded only when the caller supplied this extra. The extra's
        // key is reused as the event name.
        if (intent.hasExtra("visitorloginactivity_frompage")){
            String fromPage = "visitorloginactivity_frompage";
            AccountUtils.mobclickAgent(context, fromPage,  intent.getStringExtra(fromPage));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops bus events from reaching a screen that is
        // being torn down.
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onOauthResult(SSOBusEvent event) {
        switch (event.getType()) {
            case 1:
                SocialUser thirdLoginUser = event.getUser();
                thirdPartyLoginUser = new ThirdPartyLoginUser();
                thirdPartyLoginUser.setHeadimgurl(thirdLoginUser.getAvatar());
                thirdPartyLoginUser.setNickname(thirdLoginUser.getName());
                // The union id stored is the SDK token's string value, not a separate id field of
                // the social user.
                thirdPartyLoginUser.setUnionid(thirdLoginUser.getToken().getToken());
                thirdPartyLoginUser.setSex(thirdLoginUser.getGender());
                thirdPartyLoginUser.setCity(thirdLoginUser.getCity());
                thirdPartyLoginUser.setProvince(thirdLoginUser.getProvince());

                // The social user type decides the login type code: a type of 3 sends 4, and every
                // other type sends 3. For example, a user of type 1 calls
                // loginWithThirdParty(user, 3).
                loginWithThirdParty(thirdPartyLoginUser, thirdLoginUser.getType() == 3 ? 4 : 3);
                break;
            case 2:
                hideLoadingDialog();
                ToastUtils.showToast("登录失败：" + event.getErrorMsg());
                break;
            case 3:
                hideLoadingDialog();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



}
