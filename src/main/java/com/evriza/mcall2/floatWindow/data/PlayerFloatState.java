/*
 * One eagerly built instance keeps the PlayerItemContentEvent of the current voice and the
 * fromPlayerPage flag. Both stay null or false until they are set.
 */
package com.evriza.mcall2.floatWindow.data;

import com.evriza.mcall2.entity.event.PlayerItemContentEvent;

/**
 * The voice shown in the floating player, and whether the float was opened from the player page.
 */
public class PlayerFloatState {
    private static final PlayerFloatState instance = new PlayerFloatState();
    private boolean fromPlayerPage;
    /**
     * Has a setter but no getter, so nothing here reads it back.
     */
    private PlayerItemContentEvent musicPInfo;

    public static PlayerFloatState getInstance() {
        return instance;
    }

    public boolean isFromPlayerPage() {
        return fromPlayerPage;
    }

    public void setFromPlayerPage(boolean fromPlayerPage) {
        this.fromPlayerPage = fromPlayerPage;
    }

    public void setMusicPInfo(PlayerItemContentEvent musicPInfo) {
        this.musicPInfo = musicPInfo;
    }
}
