/*
 * MemberEndTime sits beside the OnlyOneData list rather than inside it. Each list entry is a plan
 * with an AutoID, a title and a price.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

/**
 * The VIP price list and the member's end date.
 */
public class VipPayBean {

    /**
     * The end time is kept as a string; nothing here parses it into a date.
     */
    private String MemberEndTime;
    private List<OnlyOneDataBean> OnlyOneData;

    public String getMemberEndTime() {
        return MemberEndTime;
    }

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public static class OnlyOneDataBean {
        private int AutoID;
        private String Title;
        /**
         * Stored as a double, so prices with cents fit.
         */
        private double Money;

        public int getAutoID() {
            return AutoID;
        }

        public String getTitle() {
            return Title;
        }

        public double getMoney() {
            return Money;
        }
    }
}
