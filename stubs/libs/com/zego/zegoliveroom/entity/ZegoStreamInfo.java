// Stand-in for the Zego audio SDK's ZegoStreamInfo: a member's stream.
package com.zego.zegoliveroom.entity;

/**
 * The SDK's class also has userName and extraInfo, which this stub leaves out.
 */
public class ZegoStreamInfo {
    public String userID;
    public String streamID;
}
