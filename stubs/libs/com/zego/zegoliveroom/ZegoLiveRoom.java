// Stand-in for the Zego audio SDK's room engine: keeps which room it is in and which streams it publishes and plays.
// No audio is captured, sent or played, and room messages reach no one.
package com.zego.zegoliveroom;

import java.util.HashSet;
import java.util.Set;

public class ZegoLiveRoom {
    private String roomId;
    private String publishingStream;
    private final Set<String> playingStreams = new HashSet<>();
    private boolean paused;

    public synchronized boolean loginRoom(String roomId) {
        this.roomId = roomId;
        return true;
    }

    /** Leaving the room also ends what was sent and played in it; a second call does nothing. */
    public synchronized void logoutRoom() {
        roomId = null;
        publishingStream = null;
        playingStreams.clear();
    }

    public synchronized String getRoomId() {
        return roomId;
    }

    public synchronized boolean startPublishing(String streamId) {
        if (roomId == null) {
            return false;
        }
        publishingStream = streamId;
        return true;
    }

    public synchronized void stopPublishing() {
        publishingStream = null;
    }

    public synchronized String getPublishingStream() {
        return publishingStream;
    }

    public synchronized boolean startPlayingStream(String streamId) {
        return roomId != null && playingStreams.add(streamId);
    }

    public synchronized void stopPlayingStream(String streamId) {
        playingStreams.remove(streamId);
    }

    public synchronized boolean sendRoomMessage(int type, String content) {
        return roomId != null;
    }

    /** Pauses capture and playback while the phone rings. */
    public synchronized void pauseModule() {
        paused = true;
    }

    public synchronized void resumeModule() {
        paused = false;
    }
}
