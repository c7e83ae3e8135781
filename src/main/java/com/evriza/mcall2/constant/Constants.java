/*
 * Sender and receiver must both use these constants for an extra to be found.
 */
package com.evriza.mcall2.constant;

/**
 * Intent extra keys shared between screens.
 */
public class Constants {
    public static final String SHOW_WINDOW_MSG = "show_window_msg";
    public static final String IS_USER_VIP = "is_user_vip";
}
