/*
 * Wraps one OnlyOneDataBean holding two String values, OrderID and ShowPhone. Both start as null,
 * and the accessors only read or replace them.
 */
package com.evriza.mcall2.entity.bean;

public class CallBean {

    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {

        /**
         * OrderID is a String here, whereas CallOrderDetail stores its OrderID as an int.
         */
        private String OrderID;
        private String ShowPhone;

        public String getOrderID() {
            return OrderID;
        }

        public String getShowPhone() {
            return ShowPhone;
        }

        public void setOrderID(String OrderID) {
            this.OrderID = OrderID;
        }

        public void setShowPhone(String ShowPhone) {
            this.ShowPhone = ShowPhone;
        }
    }
}
