/*
 * Keeps the signed-in user's profile, balances, counters and unread-badge numbers in one
 * process-wide object obtained through getInstance(). Most setters only assign a field, but some
 * also persist. setUserToken and setUserId write the "token" and "user_id" keys through SpUtil.
 * Setters such as setHeadImg, setMoney or setRoleID call a matching update method that rereads the
 * stored "user_info" JSON, changes one field of its current user info and writes it back.
 * updateUser(LoginBean) fills most fields from login data by calling these setters, so it also
 * drives those writes, and isSignOut treats an empty token as signed out.
 */
package com.evriza.mcall2.entity.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.util.SpUtil;
import com.orhanobut.logger.Logger;

public class User {
    /**
     * Private so that getInstance() is the only way to obtain an object; every value in this class
     * lives in that single instance.
     */
    private User() {

    }

    /**
     * Created lazily on the first getInstance() call and never cleared in this class, so values
     * from one login stay until a setter overwrites them.
     */
    private static User user;

    /**
     * 单例
     */
    public static User getInstance() {
        // The null check runs twice. The outer one skips the lock once the object exists. The
        // inner one runs under the class lock, so two threads that both saw null do not each
        // create an object.
        if (user == null) {
            synchronized (User.class) {
                if (user == null) {
                    user = new User();
                }
            }

        }
        return user;
    }

    /**
     * 当前用户的token
     */
    private String userToken = "";
    /**
     * 当前用户id
     */
    private String userId = "";
    /**
     * 当前用户头像
     */
    private String headImg = "";
    /**
     * 当前用户昵称
     */
    private String nickName = "";
    /**
     * 年龄、性别
     */
    private int age = 0, sex = 0;
    private String phone = "";
    private String meterNo;
    private String onlineId;
    /**
     * Filled by updateUser from the login data and held only in memory; no setter in this class
     * writes these to storage.
     */
    private String hxAccount;
    private String hxPassWord;

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    /**
     * 当前liveId
     */
    private String liveId;

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    private int liveType;

    /**
     * 当前用户的用户等级
     */
    private int userLevel;
    /**
     * 当前用户魅力等级
     */
    private int userCharmLevel;
    /**
     * 当前用户的财富等级
     */
    private int userWealthLevel;

    /**
     * Plain counters copied from the login data; the setters only assign, with no range check, so
     * any value given, negative included, is kept as is.
     */
    private int isSign, attentionCount, fansCount, visitorCount;
    /**
     * 账户中的余额、积分
     */
    private double money = 0.0;
    private int integral;
    /**
     * 1 手机认证 0 未认证
     */
    private int isMobile = 0;
    /**
     * Copied from the login IsVIP value, and written back to that same field by setVipType through
     * updateVipType.
     */
    private int vipType = 0;
    private int callStatus;
    /**
     * 用户角色
     */
    private int roleID;

    /**
     * 是否显示特殊窗口
     */
    private boolean ShowSpecialWindow;

    private String hxChatId;

    public boolean isFirstLogin() {
        return IsFirstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        IsFirstLogin = firstLogin;
    }

    /**
     * updateUser never sets this flag, so it stays false until a caller invokes setFirstLogin.
     */
    private boolean IsFirstLogin;
    public boolean isCheckSwitch() {
        return IsCheckSwitch;
    }

    public void setCheckSwitch(boolean checkSwitch) {
        IsCheckSwitch = checkSwitch;
    }

    private boolean IsCheckSwitch;

    public boolean isCanUserAll() {
        return isCanUserAll;
    }

    public void setCanUserAll(boolean canUserAll) {
        isCanUserAll = canUserAll;
    }

    /**
     * Filled by updateUser from isCanUseFullFunctionForApp and held only in memory.
     */
    private boolean isCanUserAll;

    public String getHxChatId() {
        return hxChatId;
    }

    public void setHxChatId(String hxChatId) {
        this.hxChatId = hxChatId;
    }

    public String getHxAccount() {
        return hxAccount;
    }

    public void setHxAccount(String hxAccount) {
        this.hxAccount = hxAccount;
    }

    public String getHxPassWord() {
        return hxPassWord;
    }

    public void setHxPassWord(String hxPassWord) {
        this.hxPassWord = hxPassWord;
    }

    /**
     * String.valueOf returns a non-null String unchanged, but a null userId comes back as the text
     * "null" rather than null. With the "" default, an id that was never set comes back as an
     * empty string.
     */
    public String getStringUserId() {
        return String.valueOf(userId);
    }

    public String getUserToken() {
        return userToken;
    }

    /**
     * Assigns the in-memory token first, then compares it with the value stored under "token". It
     * writes only when the stored value is empty or different: stored "abc" with new "abc" skips
     * the write, while new "xyz" overwrites it. isSignOut reads the field, not storage.
     */
    public void setUserToken(String userToken) {
        this.userToken = userToken;
        String token = SpUtil.getString(MCallApplication.getInstance().getContext(), "token");
        if (TextUtils.isEmpty(token) || !token.equals(userToken)) {
            SpUtil.putString(MCallApplication.getInstance().getContext(), "token", userToken);
        }
    }

    private String smallDataUrl;

    public String getSmallDataUrl() {
        return smallDataUrl;
    }

    public void setSmallDataUrl(String smallDataUrl) {
        this.smallDataUrl = smallDataUrl;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Unlike setUserToken, this compares and writes the stored "user_id" before assigning the
     * field. The write happens when the new id is empty or differs from the stored one: stored
     * "42" with new "42" skips it, and new "7" or new "" overwrites it.
     */
    public void setUserId(String userId) {
        String id = SpUtil.getString(MCallApplication.getInstance().getContext(), "user_id");
        if (TextUtils.isEmpty(userId) || !userId.equals(id)) {
            SpUtil.putString(MCallApplication.getInstance().getContext(), "user_id", userId);
        }
        this.userId = userId;
    }

    public String getHeadImg() {
        return headImg;
    }

    /**
     * Updates memory first, then mirrors the URL into DataUrl of the stored "user_info". If
     * nothing is stored under that key yet, only the field changes.
     */
    public void setHeadImg(String headImg) {
        this.headImg = headImg;
        updateHeadImg(headImg);
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Same pattern as setHeadImg: the field is assigned, then NickName in the stored "user_info"
     * is replaced.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
        updateNick(nickName);
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public double getMoney() {
        return money;
    }

    /**
     * The field changes even when the stored "user_info" is empty, so memory and storage can then
     * hold different balances.
     */
    public void setMoney(double money) {
        this.money = money;
        updateMoney(money);
    }

    public int getIntegral() {
        return integral;
    }

    /**
     * Mirrors the points into canUseScore of the stored "user_info" after assigning the field.
     */
    public void setIntegral(int integral) {
        this.integral = integral;
        updateIntegral(integral);
    }

    public int getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(int callStatus) {
        this.callStatus = callStatus;
    }

    public int getIsMobile() {
        return isMobile;
    }

    /**
     * The int is kept as given, but updateIsMobile stores only a boolean. So 1 is saved as true
     * and any other value, for example 2, as false.
     */
    public void setIsMobile(int isMobile) {
        this.isMobile = isMobile;
        updateIsMobile(isMobile);
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getUserCharmLevel() {
        return userCharmLevel;
    }

    public void setUserCharmLevel(int userCharmLevel) {
        this.userCharmLevel = userCharmLevel;
    }

    public int getUserWealthLevel() {
        return userWealthLevel;
    }

    public void setUserWealthLevel(int userWealthLevel) {
        this.userWealthLevel = userWealthLevel;
    }

    public int getVipType() {
        return vipType;
    }

    /**
     * Assigns the field, then writes the same number to IsVIP in the stored "user_info".
     */
    public void setVipType(int vipType) {
        this.vipType = vipType;
        updateVipType(vipType);
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public String getOnlineId() {
        return onlineId;
    }

    public void setOnlineId(String onlineId) {
        this.onlineId = onlineId;
    }

    public String getMeterNo() {
        return meterNo;
    }

    public void setMeterNo(String meterNo) {
        this.meterNo = meterNo;
    }

    /**
     * Logs the instance and its token, then returns true when the token is null or empty. A fresh
     * instance starts with "" and so reports signed out until setUserToken gives it a value.
     */
    public boolean isSignOut() {
        Logger.d("当前用户对象 --- " + user);
        Logger.d("当前用户token --- " + userToken);
        return TextUtils.isEmpty(userToken);
    }

    /**
     * 评论、点赞、转发红点数之和
     */
    public int getAboutMeRed() {
        // Computed on each call from the three counters, for example 2 comments, 3 likes and 1
        // forward give 6.
        return getCommentMeRed() + getLikeMeRed() + getFowardRed();
    }

    /**
     * Unread-badge counts held only in memory; updateUser fills none of them, and their setters
     * never touch storage.
     */
    private int aboutMeRed, commentMeRed, mallRed, callHistoryRed, visitorRed, fowardRed, LikeMeRed, systemMsgRed,
            fansRed, taskRed, linkMsgRed;
    /**
     * Written by setCouponCount each time the coupon count is set, and also directly through
     * setHaveNew; whichever call runs last wins.
     */
    private boolean isHaveNew;

    public int getMallRed() {
        return mallRed;
    }

    public void setMallRed(int mallRed) {
        this.mallRed = mallRed;
    }

    public int getCallHistoryRed() {
        return callHistoryRed;
    }

    public void setCallHistoryRed(int callHistoryRed) {
        this.callHistoryRed = callHistoryRed;
    }

    public int getVisitorRed() {
        return visitorRed;
    }

    public void setVisitorRed(int visitorRed) {
        this.visitorRed = visitorRed;
    }

    public boolean isHaveNew() {
        return isHaveNew;
    }

    public void setHaveNew(boolean haveNew) {
        isHaveNew = haveNew;
    }

    public int getSystemMsgRed() {
        return systemMsgRed;
    }

    public void setSystemMsgRed(int systemMsgRed) {
        this.systemMsgRed = systemMsgRed;
    }

    public int getFansRed() {
        return fansRed;
    }

    public void setFansRed(int fansRed) {
        this.fansRed = fansRed;
    }

    public int getTaskRed() {
        return taskRed;
    }

    public void setTaskRed(int taskRed) {
        this.taskRed = taskRed;
    }

    public void setAboutMeRed(int aboutMeRed) {
        this.aboutMeRed = aboutMeRed;
    }

    public int getCommentMeRed() {
        return commentMeRed;
    }

    public void setCommentMeRed(int commentMeRed) {
        this.commentMeRed = commentMeRed;
    }

    public int getFowardRed() {
        return fowardRed;
    }

    public void setFowardRed(int fowardRed) {
        this.fowardRed = fowardRed;
    }

    public int getLikeMeRed() {
        return LikeMeRed;
    }

    public void setLikeMeRed(int likeMeRed) {
        LikeMeRed = likeMeRed;
    }

    /**
     * Returns without change when the data or its current user info is null. Otherwise each value
     * goes through its setter rather than straight to the field. Nine of those setters each do a
     * full read, parse and write of "user_info", and setUserId may write "user_id". The token,
     * first-login flag, onlineId, smallDataUrl and badge counts are not touched and keep earlier
     * values.
     */
    public void updateUser(LoginBean data) {
        if (data == null) {
            return;
        }
        LoginBean.CurrentUserInfBean userInfBean = data.getCurrentUserInf();
        if (userInfBean == null) {
            return;
        }
        Logger.d("id =" + userInfBean.getUserID());
        setUserId(userInfBean.getUserID());
        setAge(userInfBean.getAge());
        setHxAccount(userInfBean.getHxAccount());
        setHxPassWord(userInfBean.getHxPassWord());
        setHeadImg(userInfBean.getDataUrl());
        setMeterNo(userInfBean.getMeterNo());
        setAttentionCount(userInfBean.getAttentionCount());
        setFansCount(userInfBean.getFansCount());
        setUserLevel(userInfBean.getUserLevel());
        setUserCharmLevel(userInfBean.getUserCharmLevel());
        setUserWealthLevel(userInfBean.getUserWealthLevel());
        setSex(userInfBean.getSex());
        setVisitorCount(userInfBean.getVisitorCount());
        setVipType(userInfBean.getIsVIP());
        // The login flag is a boolean; here it becomes 1 or 0 to match isMobile, and
        // updateIsMobile turns it back into a boolean when storing.
        setIsMobile(userInfBean.isIsMobileOk() ? 1 : 0);
        setNickName(userInfBean.getNickName());
        setRoleID(userInfBean.getRoleID());
        // Login names differ from the setter names in this block: the community total count feeds
        // myPublishCount, the unread order count feeds noEvaluateOrder, and the free ticket count
        // feeds couponCount.
        setMyPublishCount(userInfBean.getCommunityTotalCount());
        setDynamicCount(userInfBean.getDynamicsCount());
        setRewardCount(userInfBean.getRewardCount());
        setMusicRewardCount(userInfBean.getMusicRewardCount());
        setArticleCount(userInfBean.getArticleCount());
        setMoney(userInfBean.getTotalCanUseCash());
        setIntegral(userInfBean.getCanUseScore());
        setLiveId(userInfBean.getLiveID());
        setCallStatus(userInfBean.getCallStatus());
        setNoEvaluateOrder(userInfBean.getNoReadOrder());
        setLiveType(userInfBean.getLiveType());
        setCanUserAll(userInfBean.isCanUseFullFunctionForApp());
        setHxChatId(userInfBean.getEnableHXChatID());
        setPhone(userInfBean.getPhone());
        setShowSpecialWindow(userInfBean.isShowSpecialWindow());
        setCouponCount(userInfBean.getFreeTicketCount());//设置优惠券个数
        setCheckSwitch(userInfBean.isCheckSwitch());
    }


    /**
     * 打赏数
     */
    private int rewardCount;

    public int getMyPublishCount() {
        return myPublishCount;
    }

    public void setMyPublishCount(int myPublishCount) {
        this.myPublishCount = myPublishCount;
    }

    private int myPublishCount;

    public int getNoEvaluateOrder() {
        return noEvaluateOrder;
    }

    /**
     * Assigns the field, then mirrors the value into NoReadOrder of the stored "user_info" through
     * updateNoReadOrder.
     */
    public void setNoEvaluateOrder(int noEvaluateOrder) {
        this.noEvaluateOrder = noEvaluateOrder;
        updateNoReadOrder(noEvaluateOrder);
    }

    public int getRewardCount() {

        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public void setDynamicCount(int dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public int getMusicRewardCount() {
        return musicRewardCount;
    }

    public void setMusicRewardCount(int musicRewardCount) {
        this.musicRewardCount = musicRewardCount;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    private int noEvaluateOrder;
    private int articleCount;
    private int musicRewardCount;
    private int dynamicCount;

    public int getRoleID() {
        return roleID;
    }

    /**
     * Assigns the role, then writes it to RoleID in the stored "user_info" through updateRoleId.
     */
    public void setRoleID(int roleID) {
        this.roleID = roleID;
        updateRoleId(roleID);
    }

    public int getVisitorCount() {
        return visitorCount;
    }

    public void setVisitorCount(int visitorCount) {
        this.visitorCount = visitorCount;
    }

    private int couponCount;

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        // isHaveNew is derived from the new count: 3 sets it true, while 0 or a negative value
        // sets it false, replacing whatever setHaveNew stored before.
        setHaveNew(couponCount>0);
        this.couponCount = couponCount;
    }

    /**
     * Same shape as the other update methods. Nothing happens when "user_info" is empty or has no
     * current user info. Otherwise the stored JSON is read into a LoginBean through Gson, one field
     * is replaced, and the whole object is written back, so the other stored fields keep their
     * values.
     */
    public void updateNoReadOrder(int noReadOrder) {
        String json = SpUtil.getString(MCallApplication.getInstance().getContext(), "user_info");
        if (!TextUtils.isEmpty(json)) {
            LoginBean bean = new Gson().fromJson(json, LoginBean.class);
            LoginBean.CurrentUserInfBean currentUserInf = bean.getCurrentUserInf();
            if (currentUserInf == null) {
                return;
            }
            currentUserInf.setNoReadOrder(noReadOrder);

            SpUtil.putString(MCallApplication.getInstance().getContext(), "user_info", new Gson().toJson(bean));
        }
    }

    /**
     * Stores the points as canUseScore. Gson's fromJson throws on a malformed stored string, and
     * that exception passes up to the setter that called this method.
     */
    public void updateIntegral(int integral) {
        String json = SpUtil.getString(MCallApplication.getInstance().getContext(), "user_info");
        if (!TextUtils.isEmpty(json)) {
            LoginBean bean = new Gson().fromJson(json, LoginBean.class);
            LoginBean.CurrentUserInfBean currentUserInf = bean.getCurrentUserInf();
            if (currentUserInf == null) {
                return;
            }
            currentUserInf.setCanUseScore(integral);

            SpUtil.putString(MCallApplication.getInstance().getContext(), "user_info", new Gson().toJson(bean));
        }
    }


    /**
     * Stores vipType as IsVIP, the same login field updateUser reads it from, so the stored login
     * data and the in-memory value agree.
     */
    public void updateVipType(int vipType) {
        String json = SpUtil.getString(MCallApplication.getInstance().getContext(), "user_info");
        if (!TextUtils.isEmpty(json)) {
            LoginBean bean = new Gson().fromJson(json, LoginBean.class);
            LoginBean.CurrentUserInfBean currentUserInf = bean.getCurrentUserInf();
            if (currentUserInf == null) {
                return;
            }
            currentUserInf.setIsVIP(vipType);

            SpUtil.putString(MCallApplication.getInstance().getContext(), "user_info", new Gson().toJson(bean));
        }
    }

    /**
     * Stores the balance as totalCanUseCash, the field updateUser takes money from.
     */
    public void updateMoney(double money) {
        String json = SpUtil.getString(MCallApplication.getInstance().getContext(), "user_info");
        if (!TextUtils.isEmpty(json)) {
            LoginBean bean = new Gson().fromJson(json, LoginBean.class);
            LoginBean.CurrentUserInfBean currentUserInf = bean.getCurrentUserInf();
            if (currentUserInf == null) {
                return;
            }
            currentUserInf.setTotalCanUseCash(money);

            SpUtil.putString(MCallApplication.getInstance().getContext(), "user_info", new Gson().toJson(bean));
        }
    }

    /**
     * Stores the URL as DataUrl and logs it, then logs the whole stored JSON as read back after
     * the write.
     */
    public void updateHeadImg(String dataUrl) {
        String json = SpUtil.getString(MCallApplication.getInstance().getContext(), "user_info");
        if (!TextUtils.isEmpty(json)) {
            LoginBean bean = new Gson().fromJson(json, LoginBean.class);
            LoginBean.CurrentUserInfBean currentUserInf = bean.getCurrentUserInf();
            if (currentUserInf == null) {
                return;
            }
            currentUserInf.setDataUrl(dataUrl);
            Logger.d("当前头像 --- " + currentUserInf.getDataUrl());

            SpUtil.putString(MCallApplication.getInstance().getContext(), "user_info", new Gson().toJson(bean));
            Logger.d("当前头像 --- " + SpUtil.getString(MCallApplication.getInstance().getContext(), "user_info"));
        }
    }

    /**
     * Replaces only NickName in the stored user info; every other stored field is written back
     * with its parsed value.
     */
    public void updateNick(String nick) {
        String json = SpUtil.getString(MCallApplication.getInstance().getContext(), "user_info");
        if (!TextUtils.isEmpty(json)) {
            LoginBean bean = new Gson().fromJson(json, LoginBean.class);
            LoginBean.CurrentUserInfBean currentUserInf = bean.getCurrentUserInf();
            if (currentUserInf == null) {
                return;
            }
            currentUserInf.setNickName(nick);

            SpUtil.putString(MCallApplication.getInstance().getContext(), "user_info", new Gson().toJson(bean));
        }
    }

    /**
     * Only the value 1 becomes true; 0 and any other number are stored as false, so updateUser
     * later turns the stored flag back into 1 or 0.
     */
    public void updateIsMobile(int isMobile) {
        String json = SpUtil.getString(MCallApplication.getInstance().getContext(), "user_info");
        if (!TextUtils.isEmpty(json)) {
            LoginBean bean = new Gson().fromJson(json, LoginBean.class);
            LoginBean.CurrentUserInfBean currentUserInf = bean.getCurrentUserInf();
            if (currentUserInf == null) {
                return;
            }
            currentUserInf.setIsMobileOk(isMobile == 1);
            SpUtil.putString(MCallApplication.getInstance().getContext(), "user_info", new Gson().toJson(bean));
            Logger.d("当前头像 --- " + SpUtil.getString(MCallApplication.getInstance().getContext(), "user_info"));
        }
    }


    /**
     * Stores the role as RoleID, the field updateUser reads it from.
     */
    public void updateRoleId(int roleId) {
        String json = SpUtil.getString(MCallApplication.getInstance().getContext(), "user_info");
        if (!TextUtils.isEmpty(json)) {
            LoginBean bean = new Gson().fromJson(json, LoginBean.class);
            LoginBean.CurrentUserInfBean currentUserInf = bean.getCurrentUserInf();
            if (currentUserInf == null) {
                return;
            }
            currentUserInf.setRoleID(roleId);

            SpUtil.putString(MCallApplication.getInstance().getContext(), "user_info", new Gson().toJson(bean));
        }
    }


    public boolean isShowSpecialWindow() {
        return ShowSpecialWindow;
    }

    /**
     * Assigns the flag first, then persists it through updateShowSpecial.
     */
    public void setShowSpecialWindow(boolean showSpecialWindow) {
        ShowSpecialWindow = showSpecialWindow;
        updateShowSpecial(showSpecialWindow);

    }


    /**
     * Writes the flag to ShowSpecialWindow in the stored user info, following the same read,
     * change and write steps as the other update methods.
     */
    public void updateShowSpecial(boolean showSpecialWindow) {

        String json = SpUtil.getString(MCallApplication.getInstance().getContext(), "user_info");
        if (!TextUtils.isEmpty(json)) {
            LoginBean bean = new Gson().fromJson(json, LoginBean.class);
            LoginBean.CurrentUserInfBean currentUserInf = bean.getCurrentUserInf();
            if (currentUserInf == null) {
                return;
            }
            currentUserInf.setShowSpecialWindow(showSpecialWindow);
            SpUtil.putString(MCallApplication.getInstance().getContext(), "user_info", new Gson().toJson(bean));

        }

    }


    public int getLinkMsgRed() {
        return linkMsgRed;
    }

    /**
     * Memory only, like the other badge counts.
     */
    public void setLinkMsgRed(int linkMsgRed) {
        this.linkMsgRed = linkMsgRed;
    }

}
