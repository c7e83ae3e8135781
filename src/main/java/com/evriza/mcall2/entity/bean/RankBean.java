package com.evriza.mcall2.entity.bean;

public class RankBean {

    public static class OnlyOneDataBean {

        public static class DataBean {
            private String SmallDataUrl;
            private String NickName;
            private String ShowContent;
            private int UserCharmLevel;
            private int UserWealthLevel;

            public String getSmallDataUrl() { return SmallDataUrl;}

            public String getNickName() { return NickName;}

            public String getShowContent() { return ShowContent;}

            public int getUserCharmLevel() { return UserCharmLevel;}

            public int getUserWealthLevel() { return UserWealthLevel;}
        }
    }
}
