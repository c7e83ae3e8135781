/*
 * Posts every call state change to EventBus subscribers as a PhoneStateEvent holding only the
 * state value; the phone number is dropped.
 */
package com.evriza.mcall2.service;

import android.telephony.PhoneStateListener;

import com.evriza.mcall2.entity.event.PhoneStateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 系统电话状态变化时发出 PhoneStateEvent
 */
public class PhoneCallStateListener extends PhoneStateListener {

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        EventBus.getDefault().post(new PhoneStateEvent(state));
    }
}
