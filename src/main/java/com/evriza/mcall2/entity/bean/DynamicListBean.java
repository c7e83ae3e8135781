/*
 * Holds one page of dynamic-feed data as plain values: a top-level NoPassMsg text plus the
 * OnlyOneData list, where each OnlyOneDataBean carries a poster's identity and levels, the post
 * text, media, a picture list, counters and topic. Both levels implement Serializable, so the list
 * and its entries can pass through Java serialization together. No method here validates or
 * converts anything; every accessor reads or writes exactly one field.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

public class DynamicListBean implements Serializable {

    /**
     * The fields keep their capitalized spelling while the accessors use Java casing, so anything
     * that maps data onto these fields by name sees NoPassMsg, not noPassMsg. Renaming a field
     * changes that mapping even though the getter keeps its name.
     */
    private String       NoPassMsg;
    /**
     * Stays null until setOnlyOneData is called. getOnlyOneData returns this same list reference,
     * so a caller that adds or removes items changes this bean's contents.
     */
    private List<OnlyOneDataBean> OnlyOneData;

    public String getNoPassMsg() {
        return NoPassMsg;
    }

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setNoPassMsg(String value) {
        NoPassMsg = value;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> list) {
        OnlyOneData = list;
    }

    /**
     * Declared static and Serializable, so entries can be created without an outer instance and
     * serialized as part of the outer list. A non-serializable element would make serializing the
     * outer bean fail.
     */
    public static class OnlyOneDataBean implements Serializable {
        private String AddTime;
        private int          AutoID;
        private String DataUrl;
        private String DynamicContent;
        private int          EvaluateCount;
        /**
         * IsPraise, IsVIP, Sex and RoleID are ints rather than booleans, so code that reads them
         * compares numbers. Any of them that was never set reads 0.
         */
        private int          IsPraise;
        private boolean   IsShowSoundTab;
        private boolean   IsTop;
        private int          IsVIP;
        private int          MediaLength;
        private String MediaUrl;
        private String NickName;
        /**
         * Null when never set, so callers must check it before iterating.
         */
        private List<String>  PicList;
        private int          RoleID;
        private int          SayGoodCount;
        private int          Sex;
        private int          ShareCount;
        private String       SmallDataUrl;
        private int          TopicID;
        private String       TopicTitle;
        private int          UserCharmLevel;
        private String       UserID;
        private int          UserWealthLevel;
        /**
         * Unlike the capitalized fields, isPlay is lower-case and is reached through isPlay() and
         * setPlay(). Its accessors therefore do not follow the isIsTop()/setIsTop() pattern used
         * for IsTop.
         */
        private boolean      isPlay;

        public String getAddTime() {return AddTime;}

        public int getAutoID() {return AutoID;}

        public String getDataUrl() {return DataUrl;}

        public String getDynamicContent() {return DynamicContent;}

        public int getEvaluateCount() {return EvaluateCount;}

        public int getIsPraise() {return IsPraise;}

        public boolean isIsShowSoundTab() {return IsShowSoundTab;}

        public boolean isIsTop() {return IsTop;}

        public int getIsVIP() {return IsVIP;}

        public int getMediaLength() {return MediaLength;}

        public String getMediaUrl() {return MediaUrl;}

        public String getNickName() {return NickName;}

        public List<String> getPicList() {return PicList;}

        public int getRoleID() {return RoleID;}

        public int getSayGoodCount() {return SayGoodCount;}

        public int getSex() {return Sex;}

        public int getShareCount() {return ShareCount;}

        public String getSmallDataUrl() {return SmallDataUrl;}

        public int getTopicID() {return TopicID;}

        public String getTopicTitle() {return TopicTitle;}

        public int getUserCharmLevel() {return UserCharmLevel;}

        public String getUserID() {return UserID;}

        public int getUserWealthLevel() {return UserWealthLevel;}

        public boolean isPlay() {return isPlay;}

        public void setAddTime(String value) {this.AddTime = value;}

        public void setAutoID(int value) {this.AutoID = value;}

        public void setDataUrl(String value) {this.DataUrl = value;}

        public void setDynamicContent(String value) {this.DynamicContent = value;}

        public void setEvaluateCount(int value) {this.EvaluateCount = value;}

        public void setIsPraise(int value) {this.IsPraise = value;}

        public void setIsShowSoundTab(boolean value) {this.IsShowSoundTab = value;}

        public void setIsTop(boolean value) {this.IsTop = value;}

        public void setIsVIP(int value) {this.IsVIP = value;}

        public void setMediaLength(int value) {this.MediaLength = value;}

        public void setMediaUrl(String value) {this.MediaUrl = value;}

        public void setNickName(String value) {this.NickName = value;}

        public void setPicList(List<String> list) {this.PicList = list;}

        public void setPlay(boolean value) {this.isPlay = value;}

        public void setRoleID(int value) {this.RoleID = value;}

        public void setSayGoodCount(int value) {this.SayGoodCount = value;}

        public void setSex(int value) {this.Sex = value;}

        public void setShareCount(int value) {this.ShareCount = value;}

        public void setSmallDataUrl(String value) {this.SmallDataUrl = value;}

        public void setTopicID(int value) {this.TopicID = value;}

        public void setTopicTitle(String value) {this.TopicTitle = value;}

        public void setUserCharmLevel(int value) {this.UserCharmLevel = value;}

        public void setUserID(String value) {this.UserID = value;}

        public void setUserWealthLevel(int value) {this.UserWealthLevel = value;}
    }
}
