/*
 * Only each column and what it contains implement Serializable; the outer wrapper does not, so a
 * column can be passed on its own.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The columns of the live tab. A column travels whole in its page's arguments, so it is
 * Serializable along with its banners and rank entries.
 */
public class LiveColumnList {
    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public static class OnlyOneDataBean implements Serializable {
        private int ID;
        private String Title;
        /**
         * 关注栏目：列出关注的主播的直播间，开播与否都显示
         */
        private boolean IsAttention;
        /**
         * Banners and RankDic must hold Serializable types, or serializing a column fails at
         * runtime.
         */
        private List<BannerBean> Banners;
        private List<LiveRankBean> RankDic;

        public int getID() {
            return ID;
        }

        public String getTitle() {
            return Title;
        }

        public boolean isIsAttention() {
            return IsAttention;
        }

        public List<BannerBean> getBanners() {
            return Banners;
        }

        public List<LiveRankBean> getRankDic() {
            return RankDic;
        }
    }
}
