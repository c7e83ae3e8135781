// Stand-in for the Hyphenate chat SDK's EMMessage: a received message, its body, its attributes, and whether it came
// to the user or to a chat room.
package com.hyphenate.chat;

import com.google.gson.JsonObject;

public class EMMessage {
    public enum ChatType {
        /**
         * No GroupChat, unlike Hyphenate's ChatType.
         */
        Chat, ChatRoom
    }


    private final EMMessageBody body;
    private final JsonObject attributes;

    EMMessage(EMMessageBody body, JsonObject attributes) {
        this.body = body;
        this.attributes = attributes == null ? new JsonObject() : attributes;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public ChatType getChatType() {
        return ChatType.valueOf(getStringAttribute("ChatType", "Chat"));
    }

    /** The user, or the chat room, the message was sent to. */
    public String getTo() {
        return getStringAttribute("To", "");
    }

    public String getStringAttribute(String name, String defaultValue) {
        return attributes.has(name) ? attributes.get(name).getAsString() : defaultValue;
    }

    public int getIntAttribute(String name, int defaultValue) {
        return attributes.has(name) ? attributes.get(name).getAsInt() : defaultValue;
    }
}
