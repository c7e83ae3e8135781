/*
 * Describes one gift in two roles: as a catalog item (name, prices, images, animation URL, type)
 * and, through the GiftIdentify methods, as a display entry that can be sorted by refresh time and
 * given a stay time. Several GiftIdentify accessors share fields with the plain getters. AutoID
 * backs both getTheGiftId and getAutoID, count backs both getTheSendGiftSize and getGiftNum, and
 * sendNum backs both getTheUserId and getSendNum. compareTo orders gifts by latestRefreshTime, and
 * clone returns a copy that shares no mutable state with the original.
 */
package com.evriza.mcall2.entity.bean;

import com.evriza.mcall2.entity.bean.Base.GiftIdentify;

import java.io.Serializable;

/**
 *     ClassName :   GiftListBean.java<br>
 *     Description : 礼物实体类
 */
public class GiftListBean implements GiftIdentify, Serializable, Cloneable {
    private String  FileUrl;
    /**
     * setTheGiftId and setAutoID both write this same field.
     */
    private int     AutoID;
    private String  BigUrl;
    private int     CostScore;
    private String  GiftDesc;
    private String  GoodsName;
    private int     GoodsType;
    private int     Multiple;
    private String  SmallUrl;
    private String  SvgaUrl;
    private double  UnitPrice;
    private boolean IsBless;
    private boolean IsVIPCanBuy;
    private boolean IsClick;
    private String  atUserNum;                              // @人的num
    private String  atUserNick;                             // @人的nick
    private boolean isSelect;                               // 是否被选中
    /**
     * getTheSendGiftSize and setTheSendGiftSize also read and write this field, under another
     * name.
     */
    private int     count;                                  // 礼物个数
    private int     currentIndex;                           // 礼物队列索引
    /**
     * These four fields are public and also have getters and setters, so writes can come by either
     * route. sendNum also backs getTheUserId and setTheUserId.
     */
    public  String  sendUserNick;
    public  int     sendGiftType;
    public  String  sendNum;
    public  String  toNum;
    private String  sendIcon;                               // 发送者头像
    /**
     * sendGiftCount (getTheGiftCount/setTheGiftCount) and giftCount (getGiftCount/setGiftCount)
     * are separate fields, so setting one leaves the other unchanged.
     */
    private int     sendGiftCount;
    private int     giftCount;
    private long    latestRefreshTime;                      // 最后刷新时间
    /**
     * Defaults to 3000, written as 3 * 1000, until setTheGiftStay replaces it.
     */
    private long    giftStayTime       = 3 * 1000;    // 礼物展示时间
    private String  number;
    private boolean doubleClick;


    /**
     * Sorts in ascending order of latest refresh time. Long.compare avoids the overflow that
     * subtracting two longs and casting the result to int could cause. Example: comparing 1000
     * with 2500 gives a negative result, so the gift with the earlier refresh time sorts first.
     */
    @Override
    public int compareTo(GiftIdentify identify) {
        return Long.compare(getTheLatestRefreshTime(), identify.getTheLatestRefreshTime());
    }

    @Override
    public long getTheLatestRefreshTime() {
        return latestRefreshTime;
    }

    @Override
    public void setTheLatestRefreshTime(long latestRefreshTime) {
        this.latestRefreshTime = latestRefreshTime;
    }

    @Override
    public int getTheSendGiftSize() {
        return count;
    }

    @Override
    public int getTheGiftId() {
        return AutoID;
    }

    @Override
    public int getTheGiftCount() {
        return sendGiftCount;
    }

    /**
     * Turns a null sendNum into an empty string, whereas getSendNum returns null as stored.
     */
    @Override
    public String getTheUserId() {
        return sendNum == null ? "" : sendNum;
    }

    @Override
    public int getTheCurrentIndex() {
        return currentIndex;
    }

    @Override
    public String getFromIcon() {
        return sendIcon;
    }

    @Override
    public long getTheGiftStay() {
        return giftStayTime;
    }

    @Override
    public void setTheGiftStay(long giftStayTime) {
        this.giftStayTime = giftStayTime;
    }

    public String getToNum() {
        return toNum;
    }

    public void setToNum(String toNum) {
        this.toNum = toNum;
    }

    public String getSendUserNick() {
        return sendUserNick;
    }

    public void setSendUserNick(String sendUserNick) {
        this.sendUserNick = sendUserNick;
    }

    public String getSendNum() {
        return sendNum;
    }

    public void setSendNum(String sendNum) {
        this.sendNum = sendNum;
    }

    public int getSendGiftType() {
        return sendGiftType;
    }

    public void setSendGiftType(int sendGiftType) {
        this.sendGiftType = sendGiftType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Reads the same count field as getTheSendGiftSize, under a different name.
     */
    public int getGiftNum() {
        return count;
    }

    public void setGiftNum(int count) {
        this.count = count;
    }

    public String getAtUserNum() {
        return atUserNum;
    }

    public void setAtUserNum(String atUserNum) {
        this.atUserNum = atUserNum;
    }

    public String getAtUserNick() {
        return atUserNick;
    }

    public void setAtUserNick(String atUserNick) {
        this.atUserNick = atUserNick;
    }

    public boolean isIsVIPCanBuy() {
        return IsVIPCanBuy;
    }

    public void setIsVIPCanBuy(boolean IsVIPCanBuy) {
        this.IsVIPCanBuy = IsVIPCanBuy;
    }

    /**
     * A second setter for IsVIPCanBuy, with the same effect as setIsVIPCanBuy.
     */
    public void setVIPCanBuy(boolean vipCanBuy) {
        IsVIPCanBuy = vipCanBuy;
    }

    public String getGiftDesc() {
        return GiftDesc;
    }

    public void setGiftDesc(String GiftDesc) {
        this.GiftDesc = GiftDesc;
    }

    /**
     * The type is stored in GoodsType; there is no getGoodsType.
     */
    public int getType() {
        return GoodsType;
    }

    public void setType(int type) {
        GoodsType = type;
    }

    public boolean isBless() {
        return IsBless;
    }

    public void setBless(boolean isBless) {
        IsBless = isBless;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public boolean isClick() {
        return IsClick;
    }

    public void setClick(boolean click) {
        IsClick = click;
    }

    public String getSvgaUrl() {
        return SvgaUrl;
    }

    public void setSvgaUrl(String svgaUrl) {
        SvgaUrl = svgaUrl;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String FileUrl) {
        this.FileUrl = FileUrl;
    }

    public int getAutoID() {
        return AutoID;
    }

    public void setAutoID(int AutoID) {
        this.AutoID = AutoID;
    }

    public String getBigUrl() {
        return BigUrl;
    }

    public void setBigUrl(String BigUrl) {
        this.BigUrl = BigUrl;
    }

    public int getCostScore() {
        return CostScore;
    }

    public void setCostScore(int CostScore) {
        this.CostScore = CostScore;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String GoodsName) {
        this.GoodsName = GoodsName;
    }

    public int getMultiple() {
        return Multiple;
    }

    public void setMultiple(int Multiple) {
        this.Multiple = Multiple;
    }

    public String getSmallUrl() {
        return SmallUrl;
    }

    public void setSmallUrl(String SmallUrl) {
        this.SmallUrl = SmallUrl;
    }

    public double getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(double UnitPrice) {
        this.UnitPrice = UnitPrice;
    }

    @Override
    public void setFromIcon(String icon) {
        this.sendIcon = icon;
    }

    @Override
    public void setTheGiftCount(int theGiftCount) {
        sendGiftCount = theGiftCount;
    }

    @Override
    public void setTheUserId(String theUserId) {
        this.sendNum = theUserId;
    }

    @Override
    public void setTheCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * Counterpart of setGiftNum: both assign count.
     */
    @Override
    public void setTheSendGiftSize(int size) {
        count = size;
    }

    @Override
    public void setTheGiftId(int theGiftId) {
        AutoID = theGiftId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isDoubleClick() {
        return doubleClick;
    }

    public void setDoubleClick(boolean doubleClick) {
        this.doubleClick = doubleClick;
    }

    /**
     * Object.clone makes a field-by-field copy. Every field is a primitive or an immutable String,
     * so the copy shares no mutable state with this gift. The class implements Cloneable, so the
     * declared CloneNotSupportedException is not thrown here, but callers must still handle it
     * because it is declared.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
