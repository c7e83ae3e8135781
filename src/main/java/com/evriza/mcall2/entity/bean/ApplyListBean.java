/*
 * Holds one user entry as plain fields behind getters and setters. It implements Serializable, so
 * an instance can travel whole through Java serialization.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;



public class ApplyListBean implements Serializable{

    private String UserID;
    private String NickName;
    private String EndTime;
    private int Sex;
    private int RoleID;
    private String DataUrl;
    private int Index;
    /**
     * IsLiveAdmin is a boolean read through isLiveAdmin, while IsFan and IsLiveUserForbid are ints
     * read through getIsFan and getIsLiveUserForbid.
     */
    private boolean IsLiveAdmin;
    private int IsFan;
    private int IsLiveUserForbid;
    private int IsForbidStatus;
    private int OnlineStatus;
    /**
     * Unlike the other fields, this one is named in lower camel case; it is read by isSelect,
     * written by setSelect, and starts as false.
     */
    private boolean isSelect;

    public ApplyListBean() {
    }

    /**
     * Sets only UserID, and every other field keeps its default. For example, new
     * ApplyListBean("42") returns 0 from getIndex, null from getNickName and false from
     * isLiveAdmin.
     */
    public ApplyListBean(String userId) {
        this.UserID=userId;
    }

    public int getOnlineStatus() {
        return OnlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        OnlineStatus = onlineStatus;
    }

    /**
     * Returns the int IsForbidStatus despite the is prefix; its paired setter is setForbidStatus,
     * and no getter named getIsForbidStatus exists.
     */
    public int isForbidStatus() {
        return IsForbidStatus;
    }

    public int getIsLiveUserForbid() {
        return IsLiveUserForbid;
    }

    public void setIsLiveUserForbid(int isLiveUserForbid) {
        IsLiveUserForbid = isLiveUserForbid;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setForbidStatus(int forbidStatus) {
        IsForbidStatus = forbidStatus;
    }

    public boolean isLiveAdmin() {
        return IsLiveAdmin;
    }

    public void setLiveAdmin(boolean liveAdmin) {
        IsLiveAdmin = liveAdmin;
    }

    public int getIsFan() {
        return IsFan;
    }

    public void setIsFan(int isFan) {
        IsFan = isFan;
    }

    public int getIndex() {
        return Index;
    }

    public void setIndex(int index) {
        Index = index;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getRoleID() {
        return RoleID;
    }

    public void setRoleID(int roleID) {
        RoleID = roleID;
    }

    public String getDataUrl() {
        return DataUrl;
    }

    public void setDataUrl(String dataUrl) {
        DataUrl = dataUrl;
    }
}
