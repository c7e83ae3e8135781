/*
 * Groups four entry types as static nested classes. The outer class has no fields of its own, so
 * callers use the nested types directly.
 */
package com.evriza.mcall2.entity.bean;

/**
 * 幸运宝藏：抽奖播报、规则、我的记录、中奖历史
 */
public class LuckyTreasureBean {

    public static class ConsumeRecordBean {
        private String NickName;
        private int LuckDrawCount;
        private String DataUrl;

        public String getNickName() { return NickName;}

        public int getLuckDrawCount() { return LuckDrawCount;}

        public String getDataUrl() { return DataUrl;}
    }

    public static class RuleBean {
        private String Title;
        private String Content;

        public String getTitle() { return Title;}

        public String getContent() { return Content;}
    }

    /**
     * One of the user's own draw records; the win amount and the time are strings, so no
     * arithmetic on amounts happens here.
     */
    public static class MyConsumeRecordBean {
        private String AddTime;
        private boolean IsWin;
        private String WinMoney;
        private int COUNT;

        public String getAddTime() { return AddTime;}

        public boolean isWin() { return IsWin;}

        public String getWinMoney() { return WinMoney;}

        public int getCOUNT() { return COUNT;}
    }

    /**
     * Like the broadcast entry but with a win amount and a time, all kept as strings.
     */
    public static class WinRecordBean {
        private String AddTime;
        private String DataUrl;
        private String NickName;
        private String WinMoney;

        public String getAddTime() { return AddTime;}

        public String getDataUrl() { return DataUrl;}

        public String getNickName() { return NickName;}

        public String getWinMoney() { return WinMoney;}
    }
}
