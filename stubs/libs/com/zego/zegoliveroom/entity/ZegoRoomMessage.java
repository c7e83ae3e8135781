// Stand-in for the Zego audio SDK's ZegoRoomMessage: a message a member sent to the room.
package com.zego.zegoliveroom.entity;

/**
 * The SDK's class also has fields such as fromUserName and messageID, which this stub leaves out.
 */
public class ZegoRoomMessage {
    public String fromUserID;
    public int messageType;
    public String content;
}
