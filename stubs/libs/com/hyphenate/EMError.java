// Stand-in for the Hyphenate chat SDK's EMError: the error codes this stand-in reports.
package com.hyphenate;

public class EMError {
    public static final int USER_AUTHENTICATION_FAILED = 202;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
}
