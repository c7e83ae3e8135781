// Stand-in for the Hyphenate chat SDK's EMConnectionListener: told when the chat connection ends.
package com.hyphenate;

/**
 * No onConnected, unlike Hyphenate's listener.
 */
public interface EMConnectionListener {
    void onDisconnected(int error);
}
