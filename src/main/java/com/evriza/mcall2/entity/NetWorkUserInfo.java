/*
 * Travels as a Serializable extra, so every field is kept across the hand-off, including the
 * caller fields that have no getter. The callee fields have no setters here. The caller nick, the
 * free flag and the order id can be set on the client.
 */
package com.evriza.mcall2.entity;

import java.io.Serializable;

/**
 * The callee of a call and the caller's nick, passed to the call pages as an extra.
 */
public class NetWorkUserInfo implements Serializable {
    private String ToNum;
    private String ToNick;
    private String ToImg;
    private int ToAge;
    /**
     * Sex is an int here, unlike the String sex in MatchInfo.
     */
    private int ToSex;
    private String ToMeterNo;
    private String FromNick;
    private boolean UserFree;
    /**
     * Only the order id has both a getter and a setter, so it can be set on this object and read
     * back later.
     */
    private String Orderid;

    public String getToNum() {
        return ToNum;
    }

    public String getToNick() {
        return ToNick;
    }

    public String getToImg() {
        return ToImg;
    }

    public int getToAge() {
        return ToAge;
    }

    public int getToSex() {
        return ToSex;
    }

    public String getToMeterNo() {
        return ToMeterNo;
    }

    public void setFromNick(String fromNick) {
        FromNick = fromNick;
    }

    public void setUserFree(boolean userFree) {
        UserFree = userFree;
    }

    public String getOrderid() {
        return Orderid;
    }

    public void setOrderid(String orderid) {
        Orderid = orderid;
    }
}
