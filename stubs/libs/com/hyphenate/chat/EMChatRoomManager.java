// Stand-in for the Hyphenate chat SDK's chat-room manager: keeps the chat rooms this client is in and sends a text
// to one of them through the chat server (the server stand-in), which hands it to the room's other members.
package com.hyphenate.chat;

import java.util.HashSet;
import java.util.Set;

public class EMChatRoomManager {
    private final Set<String> joined = new HashSet<>();

    /**
     * Joins at once with no server request and no callback, unlike Hyphenate's joinChatRoom, which
     * reports through a value callback.
     */
    public synchronized void joinChatRoom(String roomId) {
        joined.add(roomId);
    }

    public synchronized void leaveChatRoom(String roomId) {
        joined.remove(roomId);
    }

    /**
     * Sends a text to a chat room this client is in; false when it is not in that room. The room's other members
     * receive it; the sender's own list shows what was sent.
     */
    public synchronized boolean sendChatRoomText(String roomId, String text) {
        if (!joined.contains(roomId)) {
            return false;
        }
        EMClient.getInstance().send("ChatRoomSend", "RoomID", roomId, "Text", text);
        return true;
    }
}
