// Stand-in for the Hyphenate chat SDK's EMMessageBody: what a message carries.
package com.hyphenate.chat;

public class EMMessageBody {
}
