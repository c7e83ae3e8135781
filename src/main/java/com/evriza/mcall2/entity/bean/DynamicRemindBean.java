/*
 * Holds a list of dynamic-feed reminder entries as plain fields. Each OnlyOneDataBean carries a
 * DynamicID, user fields, Content and Description text, and voice data. Neither class implements
 * Serializable, unlike DynamicListBean, so these objects cannot pass through Java serialization as
 * they are.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class DynamicRemindBean {

	private List<OnlyOneDataBean> OnlyOneData;

	public List<OnlyOneDataBean> getOnlyOneData() {
		return OnlyOneData;
	}

	public void setOnlyOneData(List<OnlyOneDataBean> list) {
		OnlyOneData = list;
	}

	public static class OnlyOneDataBean {
		private String AddTime;
		private int AutoID;
		private String Content;
		private String DataUrl;
		private String Description;
		private int DynamicID;
		/**
		 * IsVoice is an int flag and VoiceLength is a plain int, and nothing here ties the two
		 * together. Both read 0 when they were never set.
		 */
		private int IsVoice;
		private String NickName;
		private String SmallDataUrl;
		/**
		 * UserID is an int here, while DynamicListBean keeps UserID as a String. Values compared
		 * across the two beans must be converted first.
		 */
		private int UserID;
		private int VoiceLength;

		public String getAddTime() {
			return AddTime;
		}

		public int getAutoID() {
			return AutoID;
		}

		public String getContent() {
			return Content;
		}

		public String getDataUrl() {
			return DataUrl;
		}

		public String getDescription() {
			return Description;
		}

		public int getDynamicID() {
			return DynamicID;
		}

		public int getIsVoice() {
			return IsVoice;
		}

		public String getNickName() {
			return NickName;
		}

		public String getSmallDataUrl() {
			return SmallDataUrl;
		}

		public int getUserID() {
			return UserID;
		}

		public int getVoiceLength() {
			return VoiceLength;
		}

		public void setAddTime(String value) {
			this.AddTime = value;
		}

		public void setAutoID(int value) {
			this.AutoID = value;
		}

		public void setContent(String value) {
			this.Content = value;
		}

		public void setDataUrl(String value) {
			this.DataUrl = value;
		}

		public void setDescription(String value) {
			this.Description = value;
		}

		public void setDynamicID(int value) {
			this.DynamicID = value;
		}

		public void setIsVoice(int value) {
			this.IsVoice = value;
		}

		public void setNickName(String value) {
			this.NickName = value;
		}

		public void setSmallDataUrl(String value) {
			this.SmallDataUrl = value;
		}

		public void setUserID(int value) {
			this.UserID = value;
		}

		public void setVoiceLength(int value) {
			this.VoiceLength = value;
		}
	}
}
