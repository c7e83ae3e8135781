// Stand-in for ESSocialSDK (com.elbbbird.android.socialsdk): instead of WeChat or QQ it signs in with the local
// identity its setting names, and answers on the otto bus as the real OAuth does (a failure when none is set); a share
// goes to the device's share chooser.
package com.elbbbird.android.socialsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.elbbbird.android.socialsdk.model.SocialShareScene;
import com.elbbbird.android.socialsdk.model.SocialToken;
import com.elbbbird.android.socialsdk.model.SocialUser;
import com.elbbbird.android.socialsdk.otto.BusProvider;
import com.elbbbird.android.socialsdk.otto.SSOBusEvent;

public class SocialSDK {

    public static void oauthWeChat(Context context) {
        oauth(context, SocialUser.TYPE_WECHAT);
    }

    public static void oauthQQ(Activity activity) {
        oauth(activity, SocialUser.TYPE_QQ);
    }

    /** QQ answers through onActivityResult; this stand-in opens no QQ screen, so no result comes back here. */
    public static void oauthQQCallback(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The real SDK lets the user pick WeChat, QQ or Weibo; with none of them here, the stand-in hands the scene's
     * text to the device's own share chooser.
     */
    public static void shareTo(Context context, SocialShareScene scene) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, scene.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, scene.getTitle() + "\n" + scene.getDesc() + "\n" + scene.getUrl());
        Intent chooser = Intent.createChooser(send, scene.getTitle());
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * A setting of the identity: the setting KEY in the preferences "socialsdk", else the string resource
     * "social_KEY" of the app. "identity" names it; "avatar" (a picture on the app's server), "gender" (1 male,
     * 2 female), "city" and "province" describe it.
     */
    private static String setting(Context context, String key) {
        String value = context.getSharedPreferences("socialsdk", Context.MODE_PRIVATE).getString(key, "");
        int res = context.getResources().getIdentifier("social_" + key, "string", context.getPackageName());
        return TextUtils.isEmpty(value) && res != 0 ? context.getString(res) : value;
    }

    private static void oauth(Context context, int type) {
        String name = setting(context, "identity");
        SSOBusEvent event;
        if (TextUtils.isEmpty(name)) {
            event = new SSOBusEvent(SSOBusEvent.TYPE_FAILURE, null, "未设置登录身份");
        } else {
            // One stable id per platform and identity, so the same identity signs in as the same user.
            String openId = (type == SocialUser.TYPE_QQ ? "qq:" : "wechat:") + name;
            String gender = setting(context, "gender");
            event = new SSOBusEvent(SSOBusEvent.TYPE_GET_USER, new SocialUser(type, name, new SocialToken(openId),
                    setting(context, "avatar"), TextUtils.isEmpty(gender) ? 0 : Integer.parseInt(gender),
                    setting(context, "city"), setting(context, "province")), null);
        }
        // The answer comes later on the main thread, as from the real sign-in screen.
        new Handler(Looper.getMainLooper()).post(() -> BusProvider.getInstance().post(event));
    }
}
