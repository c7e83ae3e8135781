// Stand-in for the Zego audio SDK's ZegoConstants: the kinds of stream update.
package com.zego.zegoliveroom.constants;

public class ZegoConstants {
    /**
     * Only Deleted is defined here; the SDK also defines Added, 2001.
     */
    public static class StreamUpdateType {
        public static final int Deleted = 2002;
    }
}
