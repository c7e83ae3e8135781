/*
 * Holds one call order record as a wrapper around a single OnlyOneDataBean. The inner bean's field
 * names cover two parties, several times, amounts and a score. Each accessor reads or replaces one
 * field with no checks or conversion, so values keep the exact type and text they were given.
 * Fields with a From prefix and fields with a To prefix form two parallel groups of nickname, sex,
 * age, data URL and meter number.
 */
package com.evriza.mcall2.entity.bean;


public class CallOrderDetail {



    /**
     * Null until setOnlyOneData runs. Every inner getter needs this reference filled first, or a
     * chain such as getOnlyOneData().getOrderID() throws a NullPointerException.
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
         * FromUserID and ToUserID are Strings that start as null, so comparing them needs equals
         * rather than ==.
         */
        private String FromUserID;
        private String ToUserID;
        /**
         * CallLineType, CallType, LaunchType, CallStatus, OrderType and PlatType are plain ints
         * with no range check. A getter returns whatever number was last set, or 0 on a fresh
         * instance.
         */
        private int CallLineType;
        private String Accent;
        private int CallType;
        private String LineName;
        private int LaunchType;
        /**
         * Money, TotalSecond and TotalMoney are Strings while CallMinutes is an int, so numeric
         * use of the strings needs a parse first. Integer.parseInt("90") gives 90, but a null or
         * non-numeric value makes that call throw a NumberFormatException.
         */
        private String Money;
        private int CallMinutes;
        private String TotalSecond;
        private String TotalMoney;
        /**
         * AddTime, BeginTime, EndTime and CommentTime are Strings stored and returned exactly as
         * set, with no parsing. Their format is whatever the supplier wrote.
         */
        private String AddTime;
        private String BeginTime;
        private String EndTime;
        private int CallStatus;
        private int OrderType;
        /**
         * OrderID is an int here but a String in CallBean, so moving a value between the two beans
         * needs Integer.parseInt one way and String.valueOf the other.
         */
        private int OrderID;
        private String Impression;
        /**
         * Score defaults to 0, so a getScore result of 0 alone cannot tell an unset score from one
         * explicitly set to 0.
         */
        private int Score;
        private String Comment;
        private String CommentTime;
        private String FromNickName;
        private int FromSex;
        /**
         * FromAge and ToAge, like FromSex and ToSex, are ints that default to 0 and accept any
         * value without bounds.
         */
        private int FromAge;
        private String FromDataUrl;
        private String FromMeterNo;
        private String ToNickName;
        private int ToSex;
        private int ToAge;
        private String ToDataUrl;
        private String ToMeterNo;
        private int PlatType;
        /**
         * This boolean is read through isIsdefault, which puts the is prefix in front of the field
         * name as it stands; it starts as false.
         */
        private boolean Isdefault;

        public String getFromUserID() {
            return FromUserID;
        }

        public void setFromUserID(String FromUserID) {
            this.FromUserID = FromUserID;
        }

        public String getToUserID() {
            return ToUserID;
        }

        public void setToUserID(String ToUserID) {
            this.ToUserID = ToUserID;
        }

        public int getCallLineType() {
            return CallLineType;
        }

        public void setCallLineType(int CallLineType) {
            this.CallLineType = CallLineType;
        }

        public String getAccent() {
            return Accent;
        }

        public void setAccent(String Accent) {
            this.Accent = Accent;
        }

        public int getCallType() {
            return CallType;
        }

        public void setCallType(int CallType) {
            this.CallType = CallType;
        }

        public String getLineName() {
            return LineName;
        }

        public void setLineName(String LineName) {
            this.LineName = LineName;
        }

        public int getLaunchType() {
            return LaunchType;
        }

        public void setLaunchType(int LaunchType) {
            this.LaunchType = LaunchType;
        }

        public String getMoney() {
            return Money;
        }

        public void setMoney(String Money) {
            this.Money = Money;
        }

        public int getCallMinutes() {
            return CallMinutes;
        }

        public void setCallMinutes(int CallMinutes) {
            this.CallMinutes = CallMinutes;
        }

        public String getTotalSecond() {
            return TotalSecond;
        }

        public void setTotalSecond(String TotalSecond) {
            this.TotalSecond = TotalSecond;
        }

        public String getTotalMoney() {
            return TotalMoney;
        }

        public void setTotalMoney(String TotalMoney) {
            this.TotalMoney = TotalMoney;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String BeginTime) {
            this.BeginTime = BeginTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public int getCallStatus() {
            return CallStatus;
        }

        public void setCallStatus(int CallStatus) {
            this.CallStatus = CallStatus;
        }

        public int getOrderType() {
            return OrderType;
        }

        public void setOrderType(int OrderType) {
            this.OrderType = OrderType;
        }

        public int getOrderID() {
            return OrderID;
        }

        public void setOrderID(int OrderID) {
            this.OrderID = OrderID;
        }

        public String getImpression() {
            return Impression;
        }

        public void setImpression(String Impression) {
            this.Impression = Impression;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int Score) {
            this.Score = Score;
        }

        public String getComment() {
            return Comment;
        }

        public void setComment(String Comment) {
            this.Comment = Comment;
        }

        public String getCommentTime() {
            return CommentTime;
        }

        public void setCommentTime(String CommentTime) {
            this.CommentTime = CommentTime;
        }

        public String getFromNickName() {
            return FromNickName;
        }

        public void setFromNickName(String FromNickName) {
            this.FromNickName = FromNickName;
        }

        public int getFromSex() {
            return FromSex;
        }

        public void setFromSex(int FromSex) {
            this.FromSex = FromSex;
        }

        public int getFromAge() {
            return FromAge;
        }

        public void setFromAge(int FromAge) {
            this.FromAge = FromAge;
        }

        public String getFromDataUrl() {
            return FromDataUrl;
        }

        public void setFromDataUrl(String FromDataUrl) {
            this.FromDataUrl = FromDataUrl;
        }

        public String getFromMeterNo() {
            return FromMeterNo;
        }

        public void setFromMeterNo(String FromMeterNo) {
            this.FromMeterNo = FromMeterNo;
        }

        public String getToNickName() {
            return ToNickName;
        }

        public void setToNickName(String ToNickName) {
            this.ToNickName = ToNickName;
        }

        public int getToSex() {
            return ToSex;
        }

        public void setToSex(int ToSex) {
            this.ToSex = ToSex;
        }

        public int getToAge() {
            return ToAge;
        }

        public void setToAge(int ToAge) {
            this.ToAge = ToAge;
        }

        public String getToDataUrl() {
            return ToDataUrl;
        }

        public void setToDataUrl(String ToDataUrl) {
            this.ToDataUrl = ToDataUrl;
        }

        public String getToMeterNo() {
            return ToMeterNo;
        }

        public void setToMeterNo(String ToMeterNo) {
            this.ToMeterNo = ToMeterNo;
        }

        public int getPlatType() {
            return PlatType;
        }

        public void setPlatType(int PlatType) {
            this.PlatType = PlatType;
        }

        public boolean isIsdefault() {
            return Isdefault;
        }

        public void setIsdefault(boolean Isdefault) {
            this.Isdefault = Isdefault;
        }
    }
}
