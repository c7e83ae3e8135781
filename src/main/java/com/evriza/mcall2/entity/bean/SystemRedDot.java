/*
 * A flat set of int counters with getters only and no setters. Each count stays 0 unless the
 * response sets it, and one object carries every badge count at once. CommunicActive and TaskNoGet
 * are read just like the other counters.
 */
package com.evriza.mcall2.entity.bean;

/**
 * Unread counts behind the red dots.
 */
public class SystemRedDot {

    private int SystemMsg;
    private int AboutMePraise;
    private int AboutMeComment;
    private int AboutMeRepost;
    private int ChatRecord;
    private int CommunicActive;
    private int NewVisitor;
    private int NewFans;
    private int TaskNoGet;
    /**
     * IsSign is an int counter like the rest here, unlike the boolean sign flags in SignInBean.
     */
    private int IsSign;
    /**
     * 商城里新的座驾
     */
    private int NewHorse;

    public int getSystemMsg() {
        return SystemMsg;
    }

    public int getAboutMePraise() {
        return AboutMePraise;
    }

    public int getAboutMeComment() {
        return AboutMeComment;
    }

    public int getAboutMeRepost() {
        return AboutMeRepost;
    }

    public int getChatRecord() {
        return ChatRecord;
    }

    public int getCommunicActive() {
        return CommunicActive;
    }

    public int getNewVisitor() {
        return NewVisitor;
    }

    public int getNewFans() {
        return NewFans;
    }

    public int getTaskNoGet() {
        return TaskNoGet;
    }

    public int getIsSign() {
        return IsSign;
    }

    public int getNewHorse() {
        return NewHorse;
    }
}
