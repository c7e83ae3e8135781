package com.evriza.mcall2.entity.bean;

public class MoneyDetail {

    public static class OnlyOneDataBean {
        private String Remark;
        private String ShowTime;
        private double CurrentValue;
        private double AfterTotalCash;

        public String getRemark() { return Remark;}

        public String getShowTime() { return ShowTime;}

        public double getCurrentValue() { return CurrentValue;}

        public double getAfterTotalCash() { return AfterTotalCash;}
    }
}
