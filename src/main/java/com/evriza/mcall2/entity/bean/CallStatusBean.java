/*
 * Holds one status payload as a Serializable wrapper around a single OnlyOneDataBean, which is
 * also Serializable, so the whole tree can go through Java serialization together. The inner bean
 * keeps two parallel groups of values, plain ones and ones with a Net prefix. The pairs cover the
 * enable flag, the recharge flag, the money value, its display text, the window message and the
 * minute limit. Apart from two public booleans, every field is reached through accessors with no
 * logic, so values come back exactly as stored.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;

public class CallStatusBean implements Serializable{


    /**
     * Null until setOnlyOneData runs, so callers must fill it before reaching any inner value.
     */
    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean implements Serializable{
        /**
         * CallEnale and NetCallEnale are public fields with no setters. They are assigned by
         * writing the field directly and read either that way or through isCallEnale and
         * isNetCallEnale; both start as false.
         */
        public boolean CallEnale;
        public boolean NetCallEnale;
        /**
         * Each of isRecharge and isNetRecharge has two getters that return the same field:
         * isRecharge and isIsRecharge for the first, isNetRecharge and isIsNetRecharge for the
         * second. The setters are named setIsRecharge and setIsNetRecharge.
         */
        private boolean isRecharge;
        private boolean isNetRecharge;
        /**
         * CallMoney, NetCallMoney, PlatMoney and NetPlatMoney are doubles and carry binary
         * rounding, so storing 0.1 + 0.2 reads back as 0.30000000000000004. The Show strings next
         * to them are separate text that no method here derives from the doubles.
         */
        private double CallMoney;
        private double NetCallMoney;
        private String ShowCallMoney;
        private String ShowNetCallMoney;
        private String ShowWindowMsg;
        private String NetShowWindowMsg;
        /**
         * FreeCount, MaxMinutes, NetMaxMinutes and CanUseFreeMinute are ints with no range check;
         * each reads 0 on a fresh instance.
         */
        private int FreeCount;
        private String CallDesc;
        private String ToUserNickName;
        private int ToUserSex;
        private int ToUserAge;
        private String SmallDataUrl;
        /**
         * IsOnline is read through isIsOnline and written through setIsOnline, both keeping the Is
         * of the field name.
         */
        private boolean IsOnline;
        private int MaxMinutes;
        private int NetMaxMinutes;
        private boolean UserIsVIP;
        private boolean IsOverseas;
        /**
         * IsMobileOk is read through isMobileOk and written through setMobileOk, dropping the Is
         * that IsOverseas keeps in isIsOverseas.
         */
        private boolean IsMobileOk;
        private boolean NetOnlyFreeCanCall;
        /**
         * IRelationHe and HeRelationI are set independently, and no method keeps them in step, so
         * both, one or neither can be true.
         */
        private boolean IRelationHe;
        private boolean HeRelationI;
        /**
         * OnlyFree, OnlyFreeCanCall and NetOnlyFreeCanCall are independent flags; nothing in this
         * class ties them to each other or to FreeCount.
         */
        private boolean OnlyFree;
        private boolean OnlyFreeCanCall;
        private int CanUseFreeMinute;
        private double PlatMoney;
        private double NetPlatMoney;
        /**
         * The ToUser fields are kept apart from SmallDataUrl, so SmallDataUrl and
         * ToUserSmallDataUrl are two separate fields that may hold different values.
         */
        private boolean ToUserIsOverseas;
        private boolean ToUserIsMobileOk;
        private String ToUserMeterNo;
        private String ToUserSmallDataUrl;



        public boolean isCallEnale() {
            return CallEnale;
        }

        public boolean isNetCallEnale() {
            return NetCallEnale;
        }

        public boolean isRecharge() {
            return isRecharge;
        }

        public boolean isIsRecharge() {
            return isRecharge;
        }

        public void setIsRecharge(boolean IsRecharge) {
            this.isRecharge = IsRecharge;
        }

        public boolean isNetRecharge() {
            return isNetRecharge;
        }

        public boolean isIsNetRecharge() {
            return isNetRecharge;
        }

        public void setIsNetRecharge(boolean IsNetRecharge) {
            this.isNetRecharge = IsNetRecharge;
        }

        public double getCallMoney() {
            return CallMoney;
        }

        public void setCallMoney(double CallMoney) {
            this.CallMoney = CallMoney;
        }

        public double getNetCallMoney() {
            return NetCallMoney;
        }

        public void setNetCallMoney(double NetCallMoney) {
            this.NetCallMoney = NetCallMoney;
        }

        public String getShowCallMoney() {
            return ShowCallMoney;
        }

        public void setShowCallMoney(String ShowCallMoney) {
            this.ShowCallMoney = ShowCallMoney;
        }

        public String getShowNetCallMoney() {
            return ShowNetCallMoney;
        }

        public void setShowNetCallMoney(String ShowNetCallMoney) {
            this.ShowNetCallMoney = ShowNetCallMoney;
        }

        public String getShowWindowMsg() {
            return ShowWindowMsg;
        }

        public void setShowWindowMsg(String ShowWindowMsg) {
            this.ShowWindowMsg = ShowWindowMsg;
        }

        public String getNetShowWindowMsg() {
            return NetShowWindowMsg;
        }

        public void setNetShowWindowMsg(String NetShowWindowMsg) {
            this.NetShowWindowMsg = NetShowWindowMsg;
        }

        public int getFreeCount() {
            return FreeCount;
        }

        public void setFreeCount(int FreeCount) {
            this.FreeCount = FreeCount;
        }

        public String getCallDesc() {
            return CallDesc;
        }

        public void setCallDesc(String CallDesc) {
            this.CallDesc = CallDesc;
        }

        public String getToUserNickName() {
            return ToUserNickName;
        }

        public void setToUserNickName(String ToUserNickName) {
            this.ToUserNickName = ToUserNickName;
        }

        public int getToUserSex() {
            return ToUserSex;
        }

        public void setToUserSex(int ToUserSex) {
            this.ToUserSex = ToUserSex;
        }

        public int getToUserAge() {
            return ToUserAge;
        }

        public void setToUserAge(int ToUserAge) {
            this.ToUserAge = ToUserAge;
        }

        public String getSmallDataUrl() {
            return SmallDataUrl;
        }

        public void setSmallDataUrl(String SmallDataUrl) {
            this.SmallDataUrl = SmallDataUrl;
        }


        public boolean isIsOnline() {
            return IsOnline;
        }

        public void setIsOnline(boolean IsOnline) {
            this.IsOnline = IsOnline;
        }

        public int getMaxMinutes() {
            return MaxMinutes;
        }

        public void setMaxMinutes(int MaxMinutes) {
            this.MaxMinutes = MaxMinutes;
        }

        public int getNetMaxMinutes() {
            return NetMaxMinutes;
        }

        public void setNetMaxMinutes(int NetMaxMinutes) {
            this.NetMaxMinutes = NetMaxMinutes;
        }

        public boolean isUserIsVIP() {
            return UserIsVIP;
        }

        public void setUserIsVIP(boolean UserIsVIP) {
            this.UserIsVIP = UserIsVIP;
        }

        public boolean isIsOverseas() {
            return IsOverseas;
        }

        public void setIsOverseas(boolean IsOverseas) {
            this.IsOverseas = IsOverseas;
        }

        public boolean isMobileOk() {
            return IsMobileOk;
        }

        public void setMobileOk(boolean IsMobileOk) {
            this.IsMobileOk = IsMobileOk;
        }

        public boolean isNetOnlyFreeCanCall() {
            return NetOnlyFreeCanCall;
        }

        public void setNetOnlyFreeCanCall(boolean NetOnlyFreeCanCall) {
            this.NetOnlyFreeCanCall = NetOnlyFreeCanCall;
        }

        public boolean isIRelationHe() {
            return IRelationHe;
        }

        public void setIRelationHe(boolean IRelationHe) {
            this.IRelationHe = IRelationHe;
        }

        public boolean isHeRelationI() {
            return HeRelationI;
        }

        public void setHeRelationI(boolean HeRelationI) {
            this.HeRelationI = HeRelationI;
        }

        public boolean isOnlyFree() {
            return OnlyFree;
        }

        public void setOnlyFree(boolean OnlyFree) {
            this.OnlyFree = OnlyFree;
        }

        public boolean isOnlyFreeCanCall() {
            return OnlyFreeCanCall;
        }

        public void setOnlyFreeCanCall(boolean OnlyFreeCanCall) {
            this.OnlyFreeCanCall = OnlyFreeCanCall;
        }

        public int getCanUseFreeMinute() {
            return CanUseFreeMinute;
        }

        public void setCanUseFreeMinute(int CanUseFreeMinute) {
            this.CanUseFreeMinute = CanUseFreeMinute;
        }

        public double getPlatMoney() {
            return PlatMoney;
        }

        public void setPlatMoney(double PlatMoney) {
            this.PlatMoney = PlatMoney;
        }

        public double getNetPlatMoney() {
            return NetPlatMoney;
        }

        public void setNetPlatMoney(double NetPlatMoney) {
            this.NetPlatMoney = NetPlatMoney;
        }





        public boolean isToUserIsOverseas() {
            return ToUserIsOverseas;
        }

        public void setToUserIsOverseas(boolean ToUserIsOverseas) {
            this.ToUserIsOverseas = ToUserIsOverseas;
        }

        public boolean isToUserIsMobileOk() {
            return ToUserIsMobileOk;
        }

        public void setToUserIsMobileOk(boolean ToUserIsMobileOk) {
            this.ToUserIsMobileOk = ToUserIsMobileOk;
        }

        public String getToUserMeterNo() {
            return ToUserMeterNo;
        }

        public void setToUserMeterNo(String ToUserMeterNo) {
            this.ToUserMeterNo = ToUserMeterNo;
        }

        public String getToUserSmallDataUrl() {
            return ToUserSmallDataUrl;
        }

        public void setToUserSmallDataUrl(String ToUserSmallDataUrl) {
            this.ToUserSmallDataUrl = ToUserSmallDataUrl;
        }
    }
}
