/*
 * Carries what the floating player needs to show one voice item. PlayerFloatState keeps one via
 * setMusicPInfo. All seven fields are public and set once by the constructor, so callers must pass
 * the arguments in its exact order.
 */
package com.evriza.mcall2.entity.event;

/**
 * 要在悬浮播放器里播放的语音
 */
public class PlayerItemContentEvent {
    public String nickName;
    public int type;
    public String userId;
    public String smallDataUrl;
    public int position;
    public int playFloatFromPage;
    public int duration;

    public PlayerItemContentEvent(String nickName, int type, String userId, String smallDataUrl,
                                  int position, int playFloatFromPage, int duration) {
        this.nickName = nickName;
        this.type = type;
        this.userId = userId;
        this.smallDataUrl = smallDataUrl;
        this.position = position;
        this.playFloatFromPage = playFloatFromPage;
        this.duration = duration;
    }
}
