/*
 * The titles sit two levels down: OnlyOneData holds Rank2, a list whose entries each carry only a
 * Title string. Every level has getters only.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

/**
 * The titles of the popularity rank tabs.
 */
public class RankTextBean {

    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public static class OnlyOneDataBean {
        private List<Rank2Bean> Rank2;

        public List<Rank2Bean> getRank2() {
            return Rank2;
        }

        public static class Rank2Bean {
            private String Title;

            public String getTitle() {
                return Title;
            }
        }
    }
}
