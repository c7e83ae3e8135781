/*
 * Keeps one shared MediaPlayer and a state value so that every screen plays, pauses, resumes and
 * stops the same clip. play always releases the previous player through close, then prepares the
 * new one asynchronously. The state goes from IDLE to PLAYING when preparation ends, and between
 * PLAYING and PAUSED through pausePlay and resumePlay. It returns to IDLE on completion or close.
 */
package com.evriza.mcall2.player;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Owns the one MediaPlayer that plays voice clips.
 */
public class AudioPlayerManager {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;

    private static final AudioPlayerManager instance = new AudioPlayerManager();
    private MediaPlayer player;
    /**
     * Stays IDLE from play until preparation ends, so a pausePlay in that window does nothing and
     * the clip still starts.
     */
    private int state = STATE_IDLE;

    public static AudioPlayerManager getInstance() {
        return instance;
    }

    /**
     * Plays url from the start; the listener hears its end.
     */
    public void play(String url, MediaPlayer.OnCompletionListener listener) throws IOException {
        close();
        player = new MediaPlayer();
        player.setDataSource(url);
        // Completion only resets the state; the finished player is kept until the next close or
        // play releases it.
        player.setOnCompletionListener(mp -> {
            state = STATE_IDLE;
            listener.onCompletion(mp);
        });
        player.setOnPreparedListener(mp -> {
            mp.start();
            state = STATE_PLAYING;
        });
        // Returns at once; start runs later in the prepared callback above.
        player.prepareAsync();
    }

    public void pausePlay() {
        if (player != null && state == STATE_PLAYING) {
            player.pause();
            state = STATE_PAUSED;
        }
    }

    public void resumePlay() {
        if (player != null && state == STATE_PAUSED) {
            player.start();
            state = STATE_PLAYING;
        }
    }

    /**
     * With no player this only resets the state, so it is called freely before each new clip.
     */
    public void close() {
        if (player != null) {
            player.release();
            player = null;
        }
        state = STATE_IDLE;
    }

    public int getPlayerState() {
        return state;
    }
}
