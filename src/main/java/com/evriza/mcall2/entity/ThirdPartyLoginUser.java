/*
 * A plain mutable holder for the social-login profile, with one getter and one setter per field.
 * The unionid is the only identifier kept; sex is an int code that nothing here interprets, and
 * city and province are free text.
 */
package com.evriza.mcall2.entity;

/**
 * 第三方（微信、QQ）登录得到的用户信息
 */
public class ThirdPartyLoginUser {
    private String headimgurl;
    private String nickname;
    private String unionid;
    private int sex;
    private String city;
    private String province;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
