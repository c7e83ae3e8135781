// Stand-in for the Hyphenate chat SDK's EMMessageListener: chat messages and cmd (pass-through) messages.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Only two callbacks, fewer than Hyphenate's EMMessageListener.
 */
public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);
}
