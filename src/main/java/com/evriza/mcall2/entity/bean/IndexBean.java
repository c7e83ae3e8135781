/*
 * Holds the OnlyOneData list of index entries. Each OnlyOneDataBean describes one user with
 * profile, level, online and VIP data, call and order fields, media, location and a tone list.
 * Both levels implement Serializable, so the list can be serialized together with its entries.
 * Every accessor reads or writes one field directly; getFieldTitle and setFieldTitle read and
 * write the Interest field.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

public class IndexBean implements Serializable {

	private List<OnlyOneDataBean> OnlyOneData;

	public List<OnlyOneDataBean> getOnlyOneData() {
		return OnlyOneData;
	}

	public void setOnlyOneData(List<OnlyOneDataBean> list) {
		OnlyOneData = list;
	}

	/**
	 * Static and Serializable, so entries can exist without an outer instance and can be
	 * serialized as part of the outer list.
	 */
	public static class OnlyOneDataBean implements Serializable {
		private String NickName;
		private int ExpertType;
		private int RoleID;
		/**
		 * UserID is a String here, unlike DynamicRemindBean, where it is an int.
		 */
		private String UserID;
		private int Sex;
		private boolean IsVip;
		private String MyTips;
		private int AnswerMinute;
		private String DataUrl;
		private int UserLevel;
		private int UserWealthLevel;
		private int UserCharmLevel;
		private String SmallDataUrl;
		private boolean IsOnline;
		/**
		 * GoodRate and FeeAmount are doubles, so sums or comparisons of these values are subject
		 * to binary floating-point rounding.
		 */
		private double GoodRate;
		private int LiveType;
		private String OrderID;
		private int OrderStatus;
		private double FeeAmount;
		private int CallType;
		private int CallStatus;
		private String MediaUrl;
		private int MediaLength;
		private String MeterNo;
		private String ShowTip;
		private String ShowTime;
		/**
		 * Age and the other int fields read 0 when they were never set, which cannot be told apart
		 * from a real zero.
		 */
		private int Age;
		private String Province;
		private String City;
		/**
		 * isPlay, isSelected and isEvaluate use lower-case names, so their getters are isPlay(),
		 * isSelected() and isEvaluate(), rather than the isIs... form used for IsOnline and IsVip.
		 */
		private boolean isPlay;

		public int getAge() {
			return Age;
		}

		public int getAnswerMinute() {
			return AnswerMinute;
		}

		public int getCallStatus() {
			return CallStatus;
		}

		public int getCallType() {
			return CallType;
		}

		public String getCity() {
			return City;
		}

		public String getDataUrl() {
			return DataUrl;
		}

		public int getExpertType() {
			return ExpertType;
		}

		public double getFeeAmount() {
			return FeeAmount;
		}

		public double getGoodRate() {
			return GoodRate;
		}

		public int getLiveType() {
			return LiveType;
		}

		public int getMediaLength() {
			return MediaLength;
		}

		public String getMediaUrl() {
			return MediaUrl;
		}

		public String getMeterNo() {
			return MeterNo;
		}

		public String getMyTips() {
			return MyTips;
		}

		public String getNickName() {
			return NickName;
		}

		public String getOrderID() {
			return OrderID;
		}

		public int getOrderStatus() {
			return OrderStatus;
		}

		public String getProvince() {
			return Province;
		}

		public int getRoleID() {
			return RoleID;
		}

		public int getSex() {
			return Sex;
		}

		public String getShowTime() {
			return ShowTime;
		}

		public String getShowTip() {
			return ShowTip;
		}

		public String getSmallDataUrl() {
			return SmallDataUrl;
		}

		public int getUserCharmLevel() {
			return UserCharmLevel;
		}

		public String getUserID() {
			return UserID;
		}

		public int getUserLevel() {
			return UserLevel;
		}

		public int getUserWealthLevel() {
			return UserWealthLevel;
		}

		public boolean isIsOnline() {
			return IsOnline;
		}

		public boolean isIsVip() {
			return IsVip;
		}

		public boolean isPlay() {
			return isPlay;
		}

		public void setAge(int value) {
			this.Age = value;
		}

		public void setAnswerMinute(int value) {
			this.AnswerMinute = value;
		}

		public void setCallStatus(int value) {
			this.CallStatus = value;
		}

		public void setCallType(int value) {
			this.CallType = value;
		}

		public void setCity(String value) {
			this.City = value;
		}

		public void setDataUrl(String value) {
			this.DataUrl = value;
		}

		public void setExpertType(int value) {
			this.ExpertType = value;
		}

		public void setFeeAmount(double value) {
			this.FeeAmount = value;
		}

		public void setGoodRate(double value) {
			this.GoodRate = value;
		}

		public void setIsOnline(boolean value) {
			this.IsOnline = value;
		}

		public void setIsVip(boolean value) {
			this.IsVip = value;
		}

		public void setLiveType(int value) {
			this.LiveType = value;
		}

		public void setMediaLength(int value) {
			this.MediaLength = value;
		}

		public void setMediaUrl(String value) {
			this.MediaUrl = value;
		}

		public void setMeterNo(String value) {
			this.MeterNo = value;
		}

		public void setMyTips(String value) {
			this.MyTips = value;
		}

		public void setNickName(String value) {
			this.NickName = value;
		}

		public void setOrderID(String value) {
			this.OrderID = value;
		}

		public void setOrderStatus(int value) {
			this.OrderStatus = value;
		}

		public void setPlay(boolean value) {
			this.isPlay = value;
		}

		public void setProvince(String value) {
			this.Province = value;
		}

		public void setRoleID(int value) {
			this.RoleID = value;
		}

		public void setSex(int value) {
			this.Sex = value;
		}

		public void setShowTime(String value) {
			this.ShowTime = value;
		}

		public void setShowTip(String value) {
			this.ShowTip = value;
		}

		public void setSmallDataUrl(String value) {
			this.SmallDataUrl = value;
		}

		public void setUserCharmLevel(int value) {
			this.UserCharmLevel = value;
		}

		public void setUserID(String value) {
			this.UserID = value;
		}

		public void setUserLevel(int value) {
			this.UserLevel = value;
		}

		public void setUserWealthLevel(int value) {
			this.UserWealthLevel = value;
		}

		/**
		 * These fields are declared after the accessors above. Java does not depend on that order,
		 * so they are just as usable as the fields at the top.
		 */
		private List<String> ToneList;
		private boolean isEvaluate;
		private boolean isSelected;
		private String job;

		/**
		 * Returns the Interest field. The FieldTitle name belongs only to this accessor pair in
		 * this class, so a search for Interest finds only the field and these two methods.
		 */
		public String getFieldTitle() {
			return Interest;
		}

		public void setFieldTitle(String interest) {
			Interest = interest;
		}

		/**
		 * Declared after the methods that use it, which Java allows for fields.
		 */
		private String Interest;

		public String getJob() {
			return job;
		}

		public void setJob(String job) {
			this.job = job;
		}

		/**
		 * Returns only what setSelected was given; no method here clears it when another entry is
		 * selected.
		 */
		public boolean isSelected() {
			return isSelected;
		}

		public void setSelected(boolean selected) {
			isSelected = selected;
		}

		/**
		 * Null until setToneList is called. The same list reference is returned, so changes a
		 * caller makes to it show up in this entry.
		 */
		public List<String> getToneList() {
			return ToneList;
		}

		public void setToneList(List<String> list) {
			ToneList = list;
		}

		public boolean isEvaluate() {
			return isEvaluate;
		}

		public void setEvaluate(boolean evaluate) {
			isEvaluate = evaluate;
		}
	}
}
