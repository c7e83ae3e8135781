/*
 * Holds the OnlyOneData list of guard-ranking entries. Each entry has a user's picture URL,
 * nickname, ID, score and an IsGuarder int flag.
 */
package com.evriza.mcall2.entity.bean;

import com.evriza.mcall2.util.NumberFormatHelper;

import java.util.List;

public class GuardRankBean {

    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> list) {
        OnlyOneData = list;
    }

    public static class OnlyOneDataBean {
        private String DataUrl;
        private int    IsGuarder;
        private String NickName;
        private String ScoreValue;
        private String UserID;

        public String getDataUrl() { return DataUrl;}

        public int getIsGuarder() { return IsGuarder;}

        public String getNickName() { return NickName;}

        /**
         * Formats the value through NumberFormatHelper on each read, while setScoreValue stores
         * raw text, so a get after a set need not return the same string. This is the same pattern
         * as GuardBean.getScoreValue.
         */
        public String getScoreValue() { return NumberFormatHelper.formatNumber(ScoreValue);}

        public String getUserID() { return UserID;}

        public void setDataUrl(String value) { this.DataUrl = value;}

        public void setIsGuarder(int value) { this.IsGuarder = value;}

        public void setNickName(String value) { this.NickName = value;}

        public void setScoreValue(String value) { this.ScoreValue = value;}

        public void setUserID(String value) { this.UserID = value;}
    }
}
