// Stand-in for the Hyphenate chat SDK's chat-room manager: keeps the chat rooms this client is in (no chat service
// is reached).
package com.hyphenate.chat;

import java.util.HashSet;
import java.util.Set;

public class EMChatRoomManager {
    private final Set<String> joined = new HashSet<>();

    public synchronized void joinChatRoom(String roomId) {
        joined.add(roomId);
    }

    public synchronized void leaveChatRoom(String roomId) {
        joined.remove(roomId);
    }
}
