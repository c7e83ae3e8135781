// Stand-in for the Hyphenate chat SDK's EMTextMessageBody: a text message's text.
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    /**
     * Package-private here, unlike Hyphenate's public constructor.
     */
    EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
