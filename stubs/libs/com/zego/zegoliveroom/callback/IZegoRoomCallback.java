// Stand-in for the Zego audio SDK's IZegoRoomCallback: the room's streams and its connection.
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

/**
 * The SDK's interface also declares callbacks such as onKickOut, onReconnect and onTempBroken,
 * which this stub leaves out.
 */
public interface IZegoRoomCallback {
    void onStreamUpdated(int type, ZegoStreamInfo[] listStream, String roomID);

    void onDisconnect(int errorCode, String roomID);
}
