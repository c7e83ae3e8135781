/*
 * A read-only list of mount goods as the reply sends them: each has an image, a name, purchase
 * terms, a validity period and whether it is in use. Nothing here parses the end time or decodes
 * the int code fields.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class HorseListBean {
    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() { return OnlyOneData;}

    public static class OnlyOneDataBean {
        private String DefaultUrl;
        private String GoodsName;
        private int CanBuyLevel;
        /**
         * The price is a double, unlike the int score cost, so fractional prices are kept.
         */
        private double UnitPrice;
        private int CostScore;
        private int IsUse;
        private String EndTime;
        private int ValidDay;
        private int Type;

        public String getDefaultUrl() { return DefaultUrl;}

        public String getGoodsName() { return GoodsName;}

        public int getCanBuyLevel() { return CanBuyLevel;}

        public double getUnitPrice() { return UnitPrice;}

        public int getCostScore() { return CostScore;}

        public int getIsUse() { return IsUse;}

        public String getEndTime() { return EndTime;}

        public int getValidDay() { return ValidDay;}

        public int getType() { return Type;}
    }
}
