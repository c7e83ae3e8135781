/*
 * One eagerly created instance holds the room state for the whole process. FloatService reads the
 * room from it when the live float is tapped, so the room must be set before that float is shown.
 * The fields are plain values with no locking, set and read by anyone holding getInstance().
 */
package com.evriza.mcall2.floatWindow.data;

import com.evriza.mcall2.entity.bean.ApplyListBean;
import com.evriza.mcall2.entity.bean.LiveDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of the live room the user is in, kept while its screen is closed: the room, whether
 * the user is on a line or has asked for one, an invitation to a line, and the room's messages.
 */
public class FloatWindowManager {
    private static final FloatWindowManager instance = new FloatWindowManager();
    private LiveDetailBean.OnlyOneDataBean mOnlyOneDataBean;
    /**
     * connect means the user is on a line now, and apply means a line request is pending. They are
     * separate flags, and nothing here keeps them from both being true.
     */
    private boolean connect;
    private boolean apply;
    /**
     * Only a setter exists here; no getter reads it back.
     */
    private ApplyListBean inviteUser;
    /**
     * Final and returned as is, so every caller shares the same list and sees each other's
     * changes. It is never replaced.
     */
    private final List<String> roomCacheMessages = new ArrayList<>();

    public static FloatWindowManager getInstance() {
        return instance;
    }

    public LiveDetailBean.OnlyOneDataBean getmOnlyOneDataBean() {
        return mOnlyOneDataBean;
    }

    public void setmOnlyOneDataBean(LiveDetailBean.OnlyOneDataBean mOnlyOneDataBean) {
        this.mOnlyOneDataBean = mOnlyOneDataBean;
    }

    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }

    public boolean isApply() {
        return apply;
    }

    public void setApply(boolean apply) {
        this.apply = apply;
    }

    public void setInviteUser(ApplyListBean inviteUser) {
        this.inviteUser = inviteUser;
    }

    /**
     * 缓存的房间弹幕
     */
    public List<String> getRoomCacheMessages() {
        return roomCacheMessages;
    }
}
