/*
 * The room record is wrapped in OnlyOneData, as in the other replies. The record is read-only
 * except ApplyCount, which has a setter so the client can change it locally. Connected users use
 * ApplyListBean, the same type as the room user list in LiveListBean.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

/**
 * The live room the user is in: its anchor, its chat room and the users on its lines.
 */
public class LiveDetailBean {
    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public static class OnlyOneDataBean {
        /**
         * LiveID names the room; the number of the current session is kept separately below.
         */
        private int LiveID;
        /**
         * 本场直播的编号，未开播时为 0
         */
        private int CurrentLiveID;
        private String UserID;
        private String NickName;
        private String DataUrl;
        private String LiveTitle;
        private String HXCharID;
        private int CurrentUser;
        /**
         * IsPass is a boolean, while IsFans and the flags below are int codes.
         */
        private boolean IsPass;
        private int IsFans;
        /**
         * The only field with a setter, so the request count can change after the reply arrives.
         */
        private int ApplyCount;
        private List<ApplyListBean> ConnctionList;
        /**
         * 开播时刻（毫秒）、公告、顶部横幅、分享链接、进场座驾
         */
        private long LiveBeginTime;
        private String Board;
        private List<BannerBean> Banners;
        private String ShareUrl;
        private String HorseName;
        /**
         * 自己已申请上麦、被主播邀请上麦；主播闭麦、耳返、锁定公屏（1 是）
         */
        private int IsApply;
        private int IsInvite;
        private int IsForbidStatus;
        private int IsEarTalk;
        private int IsLock;

        public int getLiveID() {
            return LiveID;
        }

        public int getCurrentLiveID() {
            return CurrentLiveID;
        }

        public String getUserID() {
            return UserID;
        }

        public String getNickName() {
            return NickName;
        }

        public String getDataUrl() {
            return DataUrl;
        }

        public String getLiveTitle() {
            return LiveTitle;
        }

        public String getHXCharID() {
            return HXCharID;
        }

        public int getCurrentUser() {
            return CurrentUser;
        }

        public boolean isIsPass() {
            return IsPass;
        }

        public int getIsFans() {
            return IsFans;
        }

        public int getApplyCount() {
            return ApplyCount;
        }

        public void setApplyCount(int applyCount) {
            ApplyCount = applyCount;
        }

        public List<ApplyListBean> getConnctionList() {
            return ConnctionList;
        }

        public long getLiveBeginTime() {
            return LiveBeginTime;
        }

        public String getBoard() {
            return Board;
        }

        public List<BannerBean> getBanners() {
            return Banners;
        }

        public String getShareUrl() {
            return ShareUrl;
        }

        public String getHorseName() {
            return HorseName;
        }

        public int getIsApply() {
            return IsApply;
        }

        public int getIsInvite() {
            return IsInvite;
        }

        public int getIsForbidStatus() {
            return IsForbidStatus;
        }

        public int getIsEarTalk() {
            return IsEarTalk;
        }

        public int getIsLock() {
            return IsLock;
        }
    }
}
