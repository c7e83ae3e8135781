/*
 * One reply type serves several room lists, so a given reply may fill only some of these fields.
 * The users reuse ApplyListBean, as the connected users in LiveDetailBean do.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

/**
 * 直播间里的列表：礼物（GiftList，带余额）、申请上麦和在线的用户（UserList）；送礼物后的余额
 */
public class LiveListBean {
    private List<GiftListBean> GiftList;
    private List<ApplyListBean> UserList;
    private double TotalCanUseCash;

    public List<GiftListBean> getGiftList() {
        return GiftList;
    }

    public List<ApplyListBean> getUserList() {
        return UserList;
    }

    public double getTotalCanUseCash() {
        return TotalCanUseCash;
    }
}
