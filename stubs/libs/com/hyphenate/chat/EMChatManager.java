// Stand-in for the Hyphenate chat SDK's chat manager: keeps the message listeners and hands them what the client
// fetched.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    void deliver(List<EMMessage> messages, List<EMMessage> cmdMessages) {
        for (EMMessageListener listener : listeners) {
            if (!messages.isEmpty()) {
                listener.onMessageReceived(messages);
            }
            if (!cmdMessages.isEmpty()) {
                listener.onCmdMessageReceived(cmdMessages);
            }
        }
    }
}
