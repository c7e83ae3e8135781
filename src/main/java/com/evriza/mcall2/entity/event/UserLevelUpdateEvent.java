/*
 * levelid is a String, while upgradelevelType is the int kind from the class note. Both are set
 * once in the constructor and read through getters.
 */
package com.evriza.mcall2.entity.event;

/**
 * 等级提升：1 财富等级，2 魅力等级
 */
public class UserLevelUpdateEvent {
    private String levelid;
    private int upgradelevelType;

    public UserLevelUpdateEvent(String levelid, int upgradelevelType) {
        this.levelid = levelid;
        this.upgradelevelType = upgradelevelType;
    }

    public String getLevelid() {
        return levelid;
    }

    public int getUpgradelevelType() {
        return upgradelevelType;
    }
}
