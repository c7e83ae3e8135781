/*
 * The call-settings reply wraps its single record in OnlyOneData.
 */
package com.evriza.mcall2.entity.bean;

/**
 * 接听设置：BeginHour 到 EndHour 点可以被呼叫，CallObject 0 所有人、1 我关注的人、2 不接听
 */
public class CallSettingBean {

    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public static class OnlyOneDataBean {
        /**
         * Hours are plain ints; nothing here checks their range or that BeginHour comes before
         * EndHour.
         */
        private int BeginHour;
        private int EndHour;
        private int CallObject;

        public int getBeginHour() {
            return BeginHour;
        }

        public int getEndHour() {
            return EndHour;
        }

        public int getCallObject() {
            return CallObject;
        }
    }
}
