/*
 * Rank list response. OnlyOneData wraps Data, which has one row per ranked user: id, avatar url,
 * nickname, shown text, charm and wealth levels, and a live room id. HomeListFragment reads
 * getOnlyOneData().getData(), puts the first three nicknames in its header and lists the rest as
 * rows. None of the fields has a setter, so any field the parsing does not fill keeps its default.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class RankBean {
    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public static class OnlyOneDataBean {
        private List<DataBean> Data;

        public List<DataBean> getData() {
            return Data;
        }

        public static class DataBean {
            private String UserID;
            private String SmallDataUrl;
            private String NickName;
            private String ShowContent;
            /**
             * The levels are plain ints, so a level the response leaves out reads as 0.
             */
            private int UserCharmLevel;
            private int UserWealthLevel;
            private String LiveID;

            public String getUserID() { return UserID;}

            public String getSmallDataUrl() { return SmallDataUrl;}

            public String getNickName() { return NickName;}

            public String getShowContent() { return ShowContent;}

            public int getUserCharmLevel() { return UserCharmLevel;}

            public int getUserWealthLevel() { return UserWealthLevel;}

            /** 他的直播间，没有时为空 */
            public String getLiveID() { return LiveID;}
        }
    }
}
