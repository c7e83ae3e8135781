// Stand-in for the Hyphenate chat SDK's EMMessage: a received message, its body and its attributes.
package com.hyphenate.chat;

import com.google.gson.JsonObject;

public class EMMessage {
    private final EMMessageBody body;
    private final JsonObject attributes;

    EMMessage(EMMessageBody body, JsonObject attributes) {
        this.body = body;
        this.attributes = attributes == null ? new JsonObject() : attributes;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getStringAttribute(String name, String defaultValue) {
        return attributes.has(name) ? attributes.get(name).getAsString() : defaultValue;
    }

    public int getIntAttribute(String name, int defaultValue) {
        return attributes.has(name) ? attributes.get(name).getAsInt() : defaultValue;
    }
}
