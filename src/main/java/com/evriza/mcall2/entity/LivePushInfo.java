/*
 * Carries the four strings of a live-start push. They are set once in the constructor and have no
 * setters, so they cannot change afterwards.
 */
package com.evriza.mcall2.entity;

/**
 * 推送的开播消息：谁在哪个直播间开播了
 */
public class LivePushInfo {
    private String LiveID;
    private String NickName;
    private String DataUrl;
    private String Title;

    public LivePushInfo(String liveID, String nickName, String dataUrl, String title) {
        LiveID = liveID;
        NickName = nickName;
        DataUrl = dataUrl;
        Title = title;
    }

    public String getLiveID() {
        return LiveID;
    }

    public String getNickName() {
        return NickName;
    }

    public String getDataUrl() {
        return DataUrl;
    }

    public String getTitle() {
        return Title;
    }
}
