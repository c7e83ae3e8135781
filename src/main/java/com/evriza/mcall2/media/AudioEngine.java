/*
 * Holds one ZegoLiveRoom for the whole app and wraps its calls: signing into a room, publishing
 * and playing streams, sending room messages, and pausing or resuming the engine. Incoming room
 * messages become EventBus LiveLineEvents for any subscriber.
 */
package com.evriza.mcall2.media;

import com.evriza.mcall2.entity.bean.ApplyListBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.LiveLineEvent;
import com.evriza.mcall2.util.KeyboardUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * The live room's audio: joins the room, sends the user's voice when on a line (or as anchor),
 * plays the others' streams and passes room messages. A stream is named by its user's id.
 */
public class AudioEngine {
    private static final AudioEngine instance = new AudioEngine();
    private final ZegoLiveRoom liveRoom = new ZegoLiveRoom();

    private AudioEngine() {
        // 房间里其他人的消息（上麦、下麦、关闭直播、邀请、取消申请、耳返）交给首页和直播间
        liveRoom.setZegoIMCallback((roomId, messages) -> {
            for (ZegoRoomMessage message : messages) {
                // Each message's content is read as ApplyListBean JSON and posted with its
                // messageType, one event per message in arrival order.
                EventBus.getDefault().post(new LiveLineEvent(message.messageType, new Gson().fromJson(message.content, ApplyListBean.class)));
            }
        });
    }

    /**
     * A single instance created eagerly, so the IM callback is installed once, when the class
     * loads.
     */
    public static AudioEngine getInstance() {
        return instance;
    }

    public boolean loginLiveRoom(String roomId) {
        // The server and the user are set on the SDK class before loginRoom, so they apply to this
        // login; the user is whoever User holds at the time of the call.
        ZegoLiveRoom.setConfig("server=" + KeyboardUtils.formatPath("api"));
        ZegoLiveRoom.setUser(User.getInstance().getUserId(), User.getInstance().getNickName());
        return liveRoom.loginRoom(roomId);
    }

    public void logoutLiveRoom() {
        liveRoom.logoutRoom();
    }

    public void startPublish(String userId) {
        liveRoom.startPublishing(userId);
    }

    public void stopPublish() {
        liveRoom.stopPublishing();
    }

    public void startPlay(String userId) {
        liveRoom.startPlayingStream(userId);
    }

    public void stopPlay(String userId) {
        liveRoom.stopPlayingStream(userId);
    }

    /**
     * 房间消息：1002 下麦，1005 关闭直播，1013 取消连麦申请，内容为 json
     */
    public void sendRoomMsg(int cmd, String json) {
        Logger.d("房间消息 " + cmd + " " + json);
        liveRoom.sendRoomMessage(cmd, json);
    }

    public void pauseModule() {
        liveRoom.pauseModule();
    }

    public void resumeModule() {
        liveRoom.resumeModule();
    }
}
