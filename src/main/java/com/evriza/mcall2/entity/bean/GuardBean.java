/*
 * Carries a guard-ranking response: the GuardUserList, a RankNum and ScoreValue, a RemindMsg, and
 * a list of RuleBean entries, each with a title and content. The top-level ScoreValue is stored
 * raw and returned through NumberFormatHelper.formatNumber, while GuardUserListBean returns its
 * own ScoreValue unformatted.
 */
package com.evriza.mcall2.entity.bean;

import com.evriza.mcall2.util.NumberFormatHelper;

import java.util.List;

public class GuardBean {

    private List<GuardUserListBean> GuardUserList;
    private int                     RankNum;
    private String                  RemindMsg;
    private List<RuleBean>          Rule;
    private String                  ScoreValue;

    public List<GuardUserListBean> getGuardUserList() {
        return GuardUserList;
    }

    public int getRankNum() {
        return RankNum;
    }

    public String getRemindMsg() {
        return RemindMsg;
    }

    public List<RuleBean> getRule() {
        return Rule;
    }

    /**
     * Formats the value again on every call and never caches it. What null or non-numeric text
     * produces depends on NumberFormatHelper, so reading the value back after setScoreValue may
     * not return the exact string that was set.
     */
    public String getScoreValue() {
        return NumberFormatHelper.formatNumber(ScoreValue);
    }

    public void setGuardUserList(List<GuardUserListBean> list) {
        GuardUserList = list;
    }

    public void setRankNum(int value) {
        RankNum = value;
    }

    public void setRemindMsg(String value) {
        RemindMsg = value;
    }

    public void setRule(List<RuleBean> list) {
        Rule = list;
    }

    public void setScoreValue(String value) {
        ScoreValue = value;
    }

    public static class GuardUserListBean {
        private String DataUrl;
        private String NickName;
        private String ScoreValue;
        private String UserID;

        public String getDataUrl() { return DataUrl;}

        public String getNickName() { return NickName;}

        /**
         * Returns the raw stored text, unlike GuardBean.getScoreValue and GuardRankBean, which
         * both format it.
         */
        public String getScoreValue() { return ScoreValue;}

        public String getUserID() { return UserID;}

        public void setDataUrl(String value)  { DataUrl = value;}

        public void setNickName(String value) { this.NickName = value;}

        public void setScoreValue(String value) { ScoreValue = value;}

        public void setUserID(String value)   { this.UserID = value;}
    }

    public static class RuleBean {
        private String Content;
        /**
         * SpecialContent is kept separate from Content, and nothing in this class combines them.
         */
        private String SpecialContent;
        private String Title;

        public String getContent() { return Content;}

        public String getSpecialContent() { return SpecialContent;}

        public String getTitle() { return Title;}

        public void setContent(String value) { Content = value;}

        public void setSpecialContent(String value) { SpecialContent = value;}

        public void setTitle(String value) { this.Title = value;}
    }
}
