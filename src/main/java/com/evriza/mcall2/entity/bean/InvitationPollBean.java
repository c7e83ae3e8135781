/*
 * Every field is a string, including Value and RewardType, so callers compare the reward type as
 * text and format Value themselves.
 */
package com.evriza.mcall2.entity.bean;

/**
 * 邀请返利播报的一条。RewardType："1"-"3" 返利（元），"4" VIP（天），"5" 座驾（天）
 */
public class InvitationPollBean {
    private String NickName;
    private String Value;
    private String RewardType;
    private String SmallDataUrl;

    public String getNickName() { return NickName;}

    public String getValue() { return Value;}

    public String getRewardType() { return RewardType;}

    public String getSmallDataUrl() { return SmallDataUrl;}
}
