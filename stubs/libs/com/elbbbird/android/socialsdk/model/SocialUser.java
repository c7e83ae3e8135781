// Stand-in for ESSocialSDK's SocialUser (com.elbbbird.android.socialsdk.model): the signed-in account, a local
// identity with its picture, gender and place.
package com.elbbbird.android.socialsdk.model;

public class SocialUser {
    public static final int TYPE_WECHAT = 2;
    public static final int TYPE_QQ = 3;

    private final int type;
    private final String name;
    private final SocialToken token;
    private final String avatar;
    private final int gender;
    private final String city;
    private final String province;

    public SocialUser(int type, String name, SocialToken token, String avatar, int gender, String city, String province) {
        this.type = type;
        this.name = name;
        this.token = token;
        this.avatar = avatar;
        this.gender = gender;
        this.city = city;
        this.province = province;
    }

    /** 1 weibo, 2 wechat, 3 qq. */
    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    /** 1 male, 2 female, 0 unknown. */
    public int getGender() {
        return gender;
    }

    public SocialToken getToken() {
        return token;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }
}
