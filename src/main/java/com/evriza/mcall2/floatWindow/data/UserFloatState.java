/*
 * One shared instance. FloatService.pageOf reads getUserInfo() when the net call float is tapped
 * and passes it as "callingToUserInfo", so it should be set before that float is shown.
 */
package com.evriza.mcall2.floatWindow.data;

import com.evriza.mcall2.entity.NetWorkUserInfo;

/**
 * The net call kept while its screen is closed: the callee and its order, and whether the
 * live room's ear-talk is on.
 */
public class UserFloatState {
    private static final UserFloatState instance = new UserFloatState();
    private NetWorkUserInfo userInfo;
    /**
     * Setter only; no getter reads it here.
     */
    private boolean openEarsTalk;

    public static UserFloatState getInstance() {
        return instance;
    }

    public NetWorkUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(NetWorkUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setOpenEarsTalk(boolean openEarsTalk) {
        this.openEarsTalk = openEarsTalk;
    }
}
