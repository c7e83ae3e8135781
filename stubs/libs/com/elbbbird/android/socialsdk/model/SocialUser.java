// Stand-in for ESSocialSDK's SocialUser (com.elbbbird.android.socialsdk.model): the signed-in account. A local
// identity has a name only; picture, gender and place stay empty.
package com.elbbbird.android.socialsdk.model;

public class SocialUser {
    public static final int TYPE_WECHAT = 2;
    public static final int TYPE_QQ = 3;

    private final int type;
    private final String name;
    private final SocialToken token;

    public SocialUser(int type, String name, SocialToken token) {
        this.type = type;
        this.name = name;
        this.token = token;
    }

    /** 1 weibo, 2 wechat, 3 qq. */
    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return "";
    }

    /** 1 male, 2 female, 0 unknown. */
    public int getGender() {
        return 0;
    }

    public SocialToken getToken() {
        return token;
    }

    public String getCity() {
        return "";
    }

    public String getProvince() {
        return "";
    }
}
