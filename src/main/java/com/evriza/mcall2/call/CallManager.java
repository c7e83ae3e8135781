/*
 * Owns one ZegoLiveRoom for the whole process, used only for calls, and turns its room callbacks
 * into ZegoEvent posts on the default EventBus. Screens learn that the other side left or that the
 * connection dropped without holding this object. Callers enter with loginRoom, which joins and
 * starts publishing in one step. They query state through isLoginZego and isCalling, and leave
 * with logoutRoom.
 */
package com.evriza.mcall2.call;

import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.ZegoEvent;
import com.evriza.mcall2.util.KeyboardUtils;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.constants.ZegoConstants;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * The one-to-one voice call: its own audio room, apart from the live room's.
 */
public class CallManager {
    /**
     * Created with the class, so the callback below is registered once, before any caller can log
     * in.
     */
    private static final CallManager instance = new CallManager();
    private final ZegoLiveRoom callRoom = new ZegoLiveRoom();

    private CallManager() {
        callRoom.setZegoRoomCallback(new IZegoRoomCallback() {
            @Override
            public void onStreamUpdated(int type, ZegoStreamInfo[] listStream, String roomID) {
                // 对方的声音结束：对方已挂断
                if (type == ZegoConstants.StreamUpdateType.Deleted) {
                    // Any deletion update posts this event; the streams and room it names are not
                    // checked.
                    EventBus.getDefault().post(new ZegoEvent(12, "对方挂断"));
                }
            }

            @Override
            public void onDisconnect(int errorCode, String roomID) {
                // Posted for every disconnect, whatever errorCode is.
                EventBus.getDefault().post(new ZegoEvent(19, "网络断开挂断"));
            }
        });
    }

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
        // The server config and the user are set again on every call before joining, and the user
        // id is also the id of the published stream.
        ZegoLiveRoom.setConfig("server=" + KeyboardUtils.formatPath("api"));
        ZegoLiveRoom.setUser(userId, User.getInstance().getNickName());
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
