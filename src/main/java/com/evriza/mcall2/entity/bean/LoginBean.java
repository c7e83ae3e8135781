/*
 * Holds the token, a first-login flag and the signed-in user's profile. Some profile fields have
 * setters so the client can change them on the stored copy; the others change only when a new
 * reply replaces the object.
 */
package com.evriza.mcall2.entity.bean;

/**
 * The login reply, also stored as "user_info" for the next start.
 */
public class LoginBean {

    private String Token;
    /**
     * Unlike the token, this flag has a setter, so a stored copy can change it after the reply
     * arrives.
     */
    private boolean IsFirstLogin;
    private CurrentUserInfBean CurrentUserInf;

    public String getToken() {
        return Token;
    }

    public boolean isIsFirstLogin() {
        return IsFirstLogin;
    }

    public void setIsFirstLogin(boolean isFirstLogin) {
        IsFirstLogin = isFirstLogin;
    }

    public CurrentUserInfBean getCurrentUserInf() {
        return CurrentUserInf;
    }

    /**
     * The fields with setters (DataUrl, IsVIP, IsMobileOk, NickName, RoleID, TotalCanUseCash,
     * CanUseScore, NoReadOrder, ShowSpecialWindow) are the ones the client can change locally;
     * every other field is read-only.
     */
    public static class CurrentUserInfBean {
        private String UserID;
        private int Age;
        private String HxAccount;
        private String HxPassWord;
        private String DataUrl;
        private String MeterNo;
        private int AttentionCount;
        private int FansCount;
        /**
         * Three levels are kept: UserLevel plus separate charm and wealth levels, which match the
         * two level-up types that UserUpdateDialog names.
         */
        private int UserLevel;
        private int UserCharmLevel;
        private int UserWealthLevel;
        private int Sex;
        private int VisitorCount;
        /**
         * IsVIP is an int code while IsMobileOk is a boolean, so the two are tested differently.
         */
        private int IsVIP;
        private boolean IsMobileOk;
        private String NickName;
        private int RoleID;
        private int CommunityTotalCount;
        private int DynamicsCount;
        private int RewardCount;
        private int MusicRewardCount;
        private int ArticleCount;
        /**
         * The balance is a double and the score an int; both have setters, so a new balance, such
         * as the one in LiveListBean after a gift, can be written back here.
         */
        private double TotalCanUseCash;
        private int CanUseScore;
        /**
         * LiveID is a String here but an int in the live beans, so comparing the two needs a
         * conversion.
         */
        private String LiveID;
        private int CallStatus;
        /**
         * Has a setter, so the unread count can be changed locally without a new login reply.
         */
        private int NoReadOrder;
        private int LiveType;
        /**
         * Read-only switches taken from the reply; nothing here decides what they enable.
         */
        private boolean CanUseFullFunctionForApp;
        private String EnableHXChatID;
        private String Phone;
        private boolean ShowSpecialWindow;
        private int FreeTicketCount;
        private boolean CheckSwitch;

        public String getUserID() {
            return UserID;
        }

        public int getAge() {
            return Age;
        }

        public String getHxAccount() {
            return HxAccount;
        }

        public String getHxPassWord() {
            return HxPassWord;
        }

        public String getDataUrl() {
            return DataUrl;
        }

        public void setDataUrl(String dataUrl) {
            DataUrl = dataUrl;
        }

        public String getMeterNo() {
            return MeterNo;
        }

        public int getAttentionCount() {
            return AttentionCount;
        }

        public int getFansCount() {
            return FansCount;
        }

        public int getUserLevel() {
            return UserLevel;
        }

        public int getUserCharmLevel() {
            return UserCharmLevel;
        }

        public int getUserWealthLevel() {
            return UserWealthLevel;
        }

        public int getSex() {
            return Sex;
        }

        public int getVisitorCount() {
            return VisitorCount;
        }

        public int getIsVIP() {
            return IsVIP;
        }

        public void setIsVIP(int isVIP) {
            IsVIP = isVIP;
        }

        public boolean isIsMobileOk() {
            return IsMobileOk;
        }

        public void setIsMobileOk(boolean isMobileOk) {
            IsMobileOk = isMobileOk;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public int getRoleID() {
            return RoleID;
        }

        public void setRoleID(int roleID) {
            RoleID = roleID;
        }

        public int getCommunityTotalCount() {
            return CommunityTotalCount;
        }

        public int getDynamicsCount() {
            return DynamicsCount;
        }

        public int getRewardCount() {
            return RewardCount;
        }

        public int getMusicRewardCount() {
            return MusicRewardCount;
        }

        public int getArticleCount() {
            return ArticleCount;
        }

        public double getTotalCanUseCash() {
            return TotalCanUseCash;
        }

        public void setTotalCanUseCash(double totalCanUseCash) {
            TotalCanUseCash = totalCanUseCash;
        }

        public int getCanUseScore() {
            return CanUseScore;
        }

        public void setCanUseScore(int canUseScore) {
            CanUseScore = canUseScore;
        }

        public String getLiveID() {
            return LiveID;
        }

        public int getCallStatus() {
            return CallStatus;
        }

        public int getNoReadOrder() {
            return NoReadOrder;
        }

        public void setNoReadOrder(int noReadOrder) {
            NoReadOrder = noReadOrder;
        }

        public int getLiveType() {
            return LiveType;
        }

        public boolean isCanUseFullFunctionForApp() {
            return CanUseFullFunctionForApp;
        }

        public String getEnableHXChatID() {
            return EnableHXChatID;
        }

        public String getPhone() {
            return Phone;
        }

        public boolean isShowSpecialWindow() {
            return ShowSpecialWindow;
        }

        public void setShowSpecialWindow(boolean showSpecialWindow) {
            ShowSpecialWindow = showSpecialWindow;
        }

        public int getFreeTicketCount() {
            return FreeTicketCount;
        }

        public boolean isCheckSwitch() {
            return CheckSwitch;
        }
    }
}
