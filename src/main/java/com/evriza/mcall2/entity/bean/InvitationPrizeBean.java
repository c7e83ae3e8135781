/*
 * A read-only holder for the two lists shown on the invitation page.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

/**
 * 邀请有礼：返利播报和邀请福利
 */
public class InvitationPrizeBean {
    private List<InvitationPollBean> RebateList;
    private List<InvitationWelFareBean> WelfareList;

    public List<InvitationPollBean> getRebateList() { return RebateList;}

    public List<InvitationWelFareBean> getWelfareList() { return WelfareList;}
}
