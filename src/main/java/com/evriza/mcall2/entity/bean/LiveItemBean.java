/*
 * Each entry describes one room on a column page: the room's ids and type, a person's nick, sex
 * and image, the title, and a trailer start time kept as text. All fields are read-only.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

/**
 * One page of the rooms of a live column.
 */
public class LiveItemBean {

    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public static class OnlyOneDataBean {
        private int LiveID;
        /**
         * CurrentLiveID also appears in LiveDetailBean, where it is 0 for a room that is not live.
         */
        private int CurrentLiveID;
        /**
         * LiveType and Sex are raw int codes that nothing here decodes.
         */
        private int LiveType;
        private int Sex;
        private int CurrentUser;
        private boolean IsPass;
        private String DataUrl;
        /**
         * A string, so any formatting of the trailer time is left to the caller.
         */
        private String TrailerBeginTime;
        private String LiveTitle;
        private String NickName;

        public int getLiveID() {
            return LiveID;
        }

        public int getCurrentLiveID() {
            return CurrentLiveID;
        }

        public int getLiveType() {
            return LiveType;
        }

        public int getSex() {
            return Sex;
        }

        public int getCurrentUser() {
            return CurrentUser;
        }

        public boolean isIsPass() {
            return IsPass;
        }

        public String getDataUrl() {
            return DataUrl;
        }

        public String getTrailerBeginTime() {
            return TrailerBeginTime;
        }

        public String getLiveTitle() {
            return LiveTitle;
        }

        public String getNickName() {
            return NickName;
        }
    }
}
