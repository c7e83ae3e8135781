package com.evriza.mcall2.entity.event;

/**
 * 收到聊天消息
 */
public class ReceiveChatMessageEvent {
}
