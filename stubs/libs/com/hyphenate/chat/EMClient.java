// Stand-in for the Hyphenate chat SDK's EMClient: the chat client, here only its chat-room manager.
package com.hyphenate.chat;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private final EMChatRoomManager chatRoomManager = new EMChatRoomManager();

    public static EMClient getInstance() {
        return instance;
    }

    public EMChatRoomManager chatroomManager() {
        return chatRoomManager;
    }
}
