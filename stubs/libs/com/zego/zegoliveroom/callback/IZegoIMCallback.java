// Stand-in for the Zego audio SDK's IZegoIMCallback: the messages the room's other members send.
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoRoomMessage;

/**
 * The SDK's IZegoIMCallback also declares onUserUpdate and onUpdateOnlineCount, which this stub
 * leaves out.
 */
public interface IZegoIMCallback {
    void onRecvRoomMessage(String roomID, ZegoRoomMessage[] listMsg);
}
