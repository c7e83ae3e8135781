/*
 * event_type is public and can be changed, while message is private and only read through
 * getMessage.
 */
package com.evriza.mcall2.entity.event;

/**
 * 语音通话的状态
 */
public class ZegoEvent {
    public int event_type;
    private String message;

    public ZegoEvent(int event_type, String message) {
        this.event_type = event_type;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
