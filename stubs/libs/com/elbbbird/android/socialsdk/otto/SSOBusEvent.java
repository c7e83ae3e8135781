// Stand-in for ESSocialSDK's SSOBusEvent (com.elbbbird.android.socialsdk.otto): the result of a sign-in.
package com.elbbbird.android.socialsdk.otto;

import com.elbbbird.android.socialsdk.model.SocialUser;

public class SSOBusEvent {
    public static final int TYPE_GET_USER = 1;
    public static final int TYPE_FAILURE = 2;

    private final int type;
    private final SocialUser user;
    private final String errorMsg;

    public SSOBusEvent(int type, SocialUser user, String errorMsg) {
        this.type = type;
        this.user = user;
        this.errorMsg = errorMsg;
    }

    /** 1 the user arrived, 2 failure, 3 cancelled. */
    public int getType() {
        return type;
    }

    public SocialUser getUser() {
        return user;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
