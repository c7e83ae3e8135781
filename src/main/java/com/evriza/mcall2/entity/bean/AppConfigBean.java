/*
 * Holds an application configuration payload as a tree of plain objects. The outer bean wraps one
 * OnlyOneDataBean, which carries three text values, one ZegoKeyBean and a list of ExpertBean
 * entries. No method does more than read or write a single field. Readers therefore go through
 * getOnlyOneData before any inner value is reachable.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class AppConfigBean {

    /**
     * Null until setOnlyOneData is called, so a chain such as getOnlyOneData().getZegoKey() throws
     * a NullPointerException unless the wrapper is filled first.
     */
    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {

        /**
         * CustomerQQ, CustomerServiceHotline and WorkingDays have getters but no setters in this
         * class. Outside code can read them but cannot assign them through a method, and they read
         * as null until the field is written directly.
         */
        private String CustomerQQ;
        private String CustomerServiceHotline;
        private String WorkingDays;
        private ZegoKeyBean ZegoKey;
        /**
         * The list is stored and returned by reference, with no copy and no null check, so
         * changing the list obtained from getExpertColumn changes this bean's contents too.
         */
        private List<ExpertBean> ExpertColumn;

        public String getCustomerQQ() {
            return CustomerQQ;
        }

        public String getCustomerServiceHotline() {
            return CustomerServiceHotline;
        }

        public List<ExpertBean> getExpertColumn() {
            return ExpertColumn;
        }

        public String getWorkingDays() {
            return WorkingDays;
        }

        public ZegoKeyBean getZegoKey() {
            return ZegoKey;
        }

        public void setExpertColumn(List<ExpertBean> ExpertColumn) {
            this.ExpertColumn = ExpertColumn;
        }

        public void setZegoKey(ZegoKeyBean ZegoKey) {
            this.ZegoKey = ZegoKey;
        }

        public static class ExpertBean {

            /**
             * IsSelect is an int rather than a boolean and keeps whatever number is set. A fresh
             * ExpertBean reads 0 for all three int fields and null for TypeName.
             */
            private int IsSelect;
            private int ParentID;
            private String TypeName;
            private int TypeValue;

            public int getIsSelect() {
                return IsSelect;
            }

            public int getParentID() {
                return ParentID;
            }

            public String getTypeName() {
                return TypeName;
            }

            public int getTypeValue() {
                return TypeValue;
            }

            public void setIsSelect(int IsSelect) {
                this.IsSelect = IsSelect;
            }

            public void setParentID(int ParentID) {
                this.ParentID = ParentID;
            }

            public void setTypeName(String TypeName) {
                this.TypeName = TypeName;
            }

            public void setTypeValue(int TypeValue) {
                this.TypeValue = TypeValue;
            }
        }

        public static class ZegoKeyBean {

            /**
             * The two app keys are longs that default to 0, while the two sign keys are Strings
             * that default to null; the getters and setters pass them through unchanged.
             */
            private long ZEGO_APP_KEY;
            private long ZEGO_LIVE_APP_KEY;
            private String ZEGO_LIVE_SIGN_Key;
            private String ZEGO_SIGN_Key;

            public long getZEGO_APP_KEY() {
                return ZEGO_APP_KEY;
            }

            public long getZEGO_LIVE_APP_KEY() {
                return ZEGO_LIVE_APP_KEY;
            }

            public String getZEGO_LIVE_SIGN_Key() {
                return ZEGO_LIVE_SIGN_Key;
            }

            public String getZEGO_SIGN_Key() {
                return ZEGO_SIGN_Key;
            }

            public void setZEGO_APP_KEY(long ZEGO_APP_KEY) {
                this.ZEGO_APP_KEY = ZEGO_APP_KEY;
            }

            public void setZEGO_LIVE_APP_KEY(long ZEGO_LIVE_APP_KEY) {
                this.ZEGO_LIVE_APP_KEY = ZEGO_LIVE_APP_KEY;
            }

            public void setZEGO_LIVE_SIGN_Key(String ZEGO_LIVE_SIGN_Key) {
                this.ZEGO_LIVE_SIGN_Key = ZEGO_LIVE_SIGN_Key;
            }

            public void setZEGO_SIGN_Key(String ZEGO_SIGN_Key) {
                this.ZEGO_SIGN_Key = ZEGO_SIGN_Key;
            }
        }
    }
}
