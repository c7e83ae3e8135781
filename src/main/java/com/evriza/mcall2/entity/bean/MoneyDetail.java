/*
 * Describes a list of balance changes. Each entry holds a remark, a display time string, the
 * change amount and the cash total after it. Both amounts are doubles, so they keep fractions.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class MoneyDetail {
    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() { return OnlyOneData;}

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
