/*
 * Holds a list of comment entries in a Serializable wrapper whose OnlyOneData is a List of
 * OnlyOneDataBean, not the single object used by the other beans. Each entry is also Serializable
 * and exposes plain fields through getters and setters with no logic. The list's order and
 * contents are therefore exactly what was set.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

public class DynamicCommentBean implements Serializable{

    /**
     * The list is stored and returned by reference with no copy or null check. It is null on a
     * fresh bean, and any change made through getOnlyOneData alters this bean's list.
     */
    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean implements Serializable{

        /**
         * AutoID and UserID are ints here, while ApplyListBean keeps UserID as a String, so
         * matching users across the two needs a conversion such as String.valueOf.
         */
        private int AutoID;
        private int UserID;
        /**
         * MediaUrl, SmallDataUrl and DataUrl are three separate Strings, each null until set; no
         * method fills one from another.
         */
        private String MediaUrl;
        private String AddTime;
        private String UserContent;
        private String SmallDataUrl;
        private String NickName;
        private int Sex;
        /**
         * IsVoice and IsSayGood are ints rather than booleans and accept any number set; a fresh
         * entry reads 0 for both.
         */
        private int IsVoice;
        /**
         * MediaLength holds any int with no bounds check and reads 0 when never set.
         */
        private int MediaLength;
        private int IsSayGood;
        private String DataUrl;
        private String ReplyNickName;
        /**
         * SayGoodCount is stored independently of IsSayGood, and nothing in this class updates the
         * count when the flag changes.
         */
        private int SayGoodCount;

        public int getAutoID() {
            return AutoID;
        }

        public void setAutoID(int AutoID) {
            this.AutoID = AutoID;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public String getMediaUrl() {
            return MediaUrl;
        }

        public void setMediaUrl(String MediaUrl) {
            this.MediaUrl = MediaUrl;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getUserContent() {
            return UserContent;
        }

        public void setUserContent(String UserContent) {
            this.UserContent = UserContent;
        }

        public String getSmallDataUrl() {
            return SmallDataUrl;
        }

        public void setSmallDataUrl(String SmallDataUrl) {
            this.SmallDataUrl = SmallDataUrl;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public int getIsVoice() {
            return IsVoice;
        }

        public void setIsVoice(int IsVoice) {
            this.IsVoice = IsVoice;
        }

        public int getMediaLength() {
            return MediaLength;
        }

        public void setMediaLength(int MediaLength) {
            this.MediaLength = MediaLength;
        }

        public int getIsSayGood() {
            return IsSayGood;
        }

        public void setIsSayGood(int IsSayGood) {
            this.IsSayGood = IsSayGood;
        }

        public String getDataUrl() {
            return DataUrl;
        }

        public void setDataUrl(String DataUrl) {
            this.DataUrl = DataUrl;
        }

        public String getReplyNickName() {
            return ReplyNickName;
        }

        public void setReplyNickName(String ReplyNickName) {
            this.ReplyNickName = ReplyNickName;
        }

        public int getSayGoodCount() {
            return SayGoodCount;
        }

        public void setSayGoodCount(int SayGoodCount) {
            this.SayGoodCount = SayGoodCount;
        }
    }
}
