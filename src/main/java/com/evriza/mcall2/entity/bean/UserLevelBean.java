/*
 * Holds six boolean hide switches and three message strings for profile display, each with a
 * getter and setter that only read or assign the field. Nothing here computes, checks or persists
 * a value. Until set, the switches read false and the messages read null.
 */
package com.evriza.mcall2.entity.bean;

public class UserLevelBean {

    private boolean IsHideCall;
    private boolean IsHideOnline;
    private boolean IsHideCharmLevel;
    private boolean IsHideWealthLevel;
    private boolean IsHideBrowse;
    private boolean IsHideWealth;
    /**
     * Free text paired with the charm-level, wealth-level and wealth hide switches; nothing here
     * links a message to its switch.
     */
    private String HideShowCharmLevelMsg;
    private String HideShowWealthLevelMsg;
    private String HideShowWealthMsg;

    /**
     * The getter names put "is" in front of field names that already begin with "Is", so they read
     * isIsHide....
     */
    public boolean isIsHideBrowse() {
        return IsHideBrowse;
    }

    public void setIsHideBrowse(boolean IsHideBrowse) {
        this.IsHideBrowse = IsHideBrowse;
    }

    public boolean isIsHideCall() {
        return IsHideCall;
    }

    public void setIsHideCall(boolean IsHideCall) {
        this.IsHideCall = IsHideCall;
    }

    public boolean isIsHideCharmLevel() {
        return IsHideCharmLevel;
    }

    public void setIsHideCharmLevel(boolean IsHideCharmLevel) {
        this.IsHideCharmLevel = IsHideCharmLevel;
    }

    public boolean isIsHideOnline() {
        return IsHideOnline;
    }

    public void setIsHideOnline(boolean IsHideOnline) {
        this.IsHideOnline = IsHideOnline;
    }

    public boolean isIsHideWealth() {
        return IsHideWealth;
    }

    public void setIsHideWealth(boolean IsHideWealth) {
        this.IsHideWealth = IsHideWealth;
    }

    public boolean isIsHideWealthLevel() {
        return IsHideWealthLevel;
    }

    public void setIsHideWealthLevel(boolean IsHideWealthLevel) {
        this.IsHideWealthLevel = IsHideWealthLevel;
    }

    public String getHideShowCharmLevelMsg() {
        return HideShowCharmLevelMsg;
    }

    public void setHideShowCharmLevelMsg(String HideShowCharmLevelMsg) {
        this.HideShowCharmLevelMsg = HideShowCharmLevelMsg;
    }

    public String getHideShowWealthLevelMsg() {
        return HideShowWealthLevelMsg;
    }

    public void setHideShowWealthLevelMsg(String HideShowWealthLevelMsg) {
        this.HideShowWealthLevelMsg = HideShowWealthLevelMsg;
    }

    public String getHideShowWealthMsg() {
        return HideShowWealthMsg;
    }

    public void setHideShowWealthMsg(String HideShowWealthMsg) {
        this.HideShowWealthMsg = HideShowWealthMsg;
    }
}
