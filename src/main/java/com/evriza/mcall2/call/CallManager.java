package com.evriza.mcall2.call;

import com.zego.zegoliveroom.ZegoLiveRoom;

/**
 * The one-to-one voice call: its own audio room, apart from the live room's.
 */
public class CallManager {
    private static final CallManager instance = new CallManager();
    private final ZegoLiveRoom callRoom = new ZegoLiveRoom();

    public static CallManager getInstance() {
        return instance;
    }

    /**
     * 已进入通话房间
     */
    public boolean isLoginZego() {
        return callRoom.getRoomId() != null;
    }

    /**
     * 通话中：自己的声音正在发送
     */
    public boolean isCalling() {
        return callRoom.getPublishingStream() != null;
    }

    /**
     * 进入通话房间（订单号即房间号）并发送自己的声音
     */
    public void loginRoom(String orderId, String userId) {
        callRoom.loginRoom(orderId);
        callRoom.startPublishing(userId);
    }

    /**
     * 退出通话房间，可重复调用
     */
    public void logoutRoom() {
        callRoom.logoutRoom();
    }
}
