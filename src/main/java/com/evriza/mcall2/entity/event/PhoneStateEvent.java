/*
 * callState stores the int it was given, with no conversion.
 */
package com.evriza.mcall2.entity.event;

/**
 * 系统电话状态（TelephonyManager.CALL_STATE_*）
 */
public class PhoneStateEvent {
    public int callState;

    public PhoneStateEvent(int callState) {
        this.callState = callState;
    }
}
