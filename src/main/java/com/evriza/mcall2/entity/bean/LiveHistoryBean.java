/*
 * The list entry implements MultiItemEntity, so one adapter can choose between the header and
 * session layouts from getItemType. Headers and sessions share this one class.
 */
package com.evriza.mcall2.entity.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An anchor's live history: week headers (type 1) and the sessions under them (type 2).
 */
public class LiveHistoryBean {

    public static class LiveListBean implements MultiItemEntity {
        /**
         * Returned unchanged by getItemType, so the value in the reply alone decides which layout
         * a row gets.
         */
        private int ItemType;
        private String WeekSection;
        /**
         * 分钟
         */
        private int LiveLong;
        /**
         * The day and the two times are kept as received, with no parsing here.
         */
        private int LiveDay;
        private String BeginTime;
        private String EndTime;

        @Override
        public int getItemType() {
            return ItemType;
        }

        public String getWeekSection() {
            return WeekSection;
        }

        public int getLiveLong() {
            return LiveLong;
        }

        public int getLiveDay() {
            return LiveDay;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public String getEndTime() {
            return EndTime;
        }
    }
}
