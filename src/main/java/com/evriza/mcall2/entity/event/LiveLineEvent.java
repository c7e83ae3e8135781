/*
 * Pairs an int eventType with the ApplyListBean of the user the line message concerns. Both fields
 * are public.
 */
package com.evriza.mcall2.entity.event;

import com.evriza.mcall2.entity.bean.ApplyListBean;

/**
 * 直播间连麦消息
 */
public class LiveLineEvent {
    public int eventType;
    public ApplyListBean lineUser;

    public LiveLineEvent(int eventType, ApplyListBean lineUser) {
        this.eventType = eventType;
        this.lineUser = lineUser;
    }
}
