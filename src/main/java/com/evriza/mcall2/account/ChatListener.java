/*
 * Receives Hyphenate chat callbacks on the SDK's own threads and turns them into EventBus events
 * posted on the main thread. One-to-one messages only raise a generic new-message event. Server
 * commands are dispatched by action name into typed events, and a login on another device becomes
 * a logout event.
 */
package com.evriza.mcall2.account;

import android.os.Handler;
import android.os.Looper;

import com.evriza.mcall2.entity.LivePushInfo;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.ReceiveChatMessageEvent;
import com.evriza.mcall2.entity.event.SetRemindCountEvent;
import com.evriza.mcall2.entity.event.ShowTaskFinishPopEvent;
import com.evriza.mcall2.entity.event.UserLevelUpdateEvent;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 环信收到的：聊天消息、服务器的通知（透传消息）、在别的设备登录，转成首页等处理的事件。
 * 环信在自己的线程回调，事件都从主线程发出。
 */
public class ChatListener implements EMMessageListener, EMConnectionListener {

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // 直播间聊天室的消息由直播间自己显示
        for (EMMessage message : messages) {
            // Only a one-to-one Chat message counts, and at most one event is posted per batch, so
            // ten new messages still raise a single ReceiveChatMessageEvent.
            if (message.getChatType() == EMMessage.ChatType.Chat) {
                post(new ReceiveChatMessageEvent());
                return;
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            // Every command body is cast to EMCmdMessageBody, and an action not listed below is
            // ignored.
            switch (((EMCmdMessageBody) message.getBody()).action()) {
                case "remind"://未读消息数
                    int count = message.getIntAttribute("CommunicActive", 0);
                    // The count update and the event both queue on the main looper in this order,
                    // so subscribers of SetRemindCountEvent already see the new count. A missing
                    // attribute gives 0.
                    new Handler(Looper.getMainLooper()).post(() -> User.getInstance().setLinkMsgRed(count));
                    post(new SetRemindCountEvent());
                    break;
                case "level_up":
                    post(new UserLevelUpdateEvent(message.getStringAttribute("LevelID", ""), message.getIntAttribute("Type", 0)));
                    break;
                case "task_finish":
                    post(new ShowTaskFinishPopEvent(message.getStringAttribute("Msg", "")));
                    break;
                case "live_push"://关注的主播开播
                    post(new LivePushInfo(message.getStringAttribute("LiveID", ""), message.getStringAttribute("NickName", ""),
                            message.getStringAttribute("DataUrl", ""), message.getStringAttribute("Title", "")));
                    break;
                case "new_horse":
                    post(new MessageEvent("have_new_horse"));
                    break;
                case "three_min_tip"://网络通话余额不足三分钟
                    post(new MessageEvent("three_min_tip", message.getStringAttribute("Msg", "")));
                    break;
            }
        }
    }

    @Override
    public void onDisconnected(int error) {
        // Other disconnect codes are ignored.
        if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
            post(new MessageEvent("hx_logout"));
        }
    }

    private void post(Object event) {
        // Every Handler here queues on the main looper, so events are delivered on the main thread
        // in posting order.
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(event));
    }
}
