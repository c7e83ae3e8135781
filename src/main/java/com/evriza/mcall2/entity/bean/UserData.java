/*
 * Holds a user's levels, avatar URL, nickname, balance, points, counts and flags as private
 * fields, each with a getter and setter that only read or assign it. No validation, persistence or
 * derived value is computed here, so a value set is returned unchanged. Until set, numbers read 0
 * and strings read null.
 */
package com.evriza.mcall2.entity.bean;

public class UserData {

    private int UserWealthLevel;
    private int UserCharmLevel;
    private String DataUrl;
    /**
     * Kept as an int, unlike the boolean mobile flag written by User.updateIsMobile; no range is
     * enforced, so any number set is returned as is.
     */
    private int IsMobileOk;
    private int LiveType;
    private String NickName;
    private int callStatus;
    /**
     * A double, so the balance keeps whatever fraction is set, with no rounding.
     */
    private double totalCanUseCash;
    //可用积分
    private int canUseScore;
    private int attentionCount;
    private int fansCount;
    private int IsVIP;
    private int rewardCount;
    private int musicRewardCount;
    private int visitorCount;
    /**
     * Set and returned unchanged; no method here increments or derives it.
     */
    public int getVisitorCount() {
        return visitorCount;
    }

    public void setVisitorCount(int visitorCount) {
        this.visitorCount = visitorCount;
    }
    private int RoleID;
    private int dynamicCount;

    public int getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    private int  articleCount;

    public int getCanUseScore() {
        return canUseScore;
    }

    public void setCanUseScore(int canUseScore) {
        this.canUseScore = canUseScore;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    /**
     * The parameter is named dynamicsCount, but it is assigned to the dynamicCount field that
     * getDynamicCount returns.
     */
    public void setDynamicCount(int dynamicsCount) {
        dynamicCount = dynamicsCount;
    }

    public int getMusicRewardCount() {
        return musicRewardCount;
    }

    public void setMusicRewardCount(int musicRewardCount) {
        this.musicRewardCount = musicRewardCount;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public int getRoleID() {
        return RoleID;
    }

    public void setRoleID(int roleID) {
        RoleID = roleID;
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    public String getDataUrl() {
        return DataUrl;
    }

    public void setDataUrl(String dataUrl) {
        DataUrl = dataUrl;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getIsMobileOk() {
        return IsMobileOk;
    }

    public void setIsMobileOk(int isMobileOk) {
        IsMobileOk = isMobileOk;
    }

    public int getIsVIP() {
        return IsVIP;
    }

    public void setIsVIP(int isVIP) {
        IsVIP = isVIP;
    }

    public int getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(int callStatus) {
        this.callStatus = callStatus;
    }



    public int getLiveType() {
        return LiveType;
    }

    public void setLiveType(int liveType) {
        LiveType = liveType;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public double getTotalCanUseCash() {
        return totalCanUseCash;
    }

    public void setTotalCanUseCash(double totalCanUseCash) {
        this.totalCanUseCash = totalCanUseCash;
    }

    public int getUserCharmLevel() {
        return UserCharmLevel;
    }

    public void setUserCharmLevel(int userCharmLevel) {
        UserCharmLevel = userCharmLevel;
    }

    public int getUserWealthLevel() {
        return UserWealthLevel;
    }

    public void setUserWealthLevel(int userWealthLevel) {
        UserWealthLevel = userWealthLevel;
    }
}
