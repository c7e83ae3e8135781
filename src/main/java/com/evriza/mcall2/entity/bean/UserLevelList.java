/*
 * Both level lists use the one LevelBean type, which pairs an int level with an icon string. There
 * is no map, so finding the icon for a level means searching the matching list.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

/**
 * The charm and wealth level tables: the icon of each level.
 */
public class UserLevelList {

    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public static class OnlyOneDataBean {
        private List<LevelBean> CharmList;
        private List<LevelBean> WealthList;

        public List<LevelBean> getCharmList() {
            return CharmList;
        }

        public List<LevelBean> getWealthList() {
            return WealthList;
        }
    }

    /**
     * Shared by CharmList and WealthList, so it is declared beside OnlyOneDataBean rather than
     * inside it.
     */
    public static class LevelBean {
        private int Level;
        private String Icon;

        public int getLevel() {
            return Level;
        }

        public String getIcon() {
            return Icon;
        }
    }
}
