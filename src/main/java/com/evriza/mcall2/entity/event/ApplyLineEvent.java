/*
 * Carries one public int type that tells which state change occurred.
 */
package com.evriza.mcall2.entity.event;

/**
 * 连麦申请状态变了
 */
public class ApplyLineEvent {
    public int type;

    public ApplyLineEvent(int type) {
        this.type = type;
    }
}
