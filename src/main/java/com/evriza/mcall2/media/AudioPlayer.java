/*
 * Keeps a single intro clip playing across lists and keeps row icons in step with
 * AudioPlayerManager's state. init starts or toggles a user's clip. checkCurrentHolder is called
 * as rows are bound, so a recycled icon shows the right image. onClick pauses or resumes whatever
 * is playing. The current user, the icon and the icon resources are shared by all three methods
 * and by the completion callback.
 */
package com.evriza.mcall2.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.evriza.mcall2.player.AudioPlayerManager;
import com.evriza.mcall2.util.KeyboardUtils;
import com.orhanobut.logger.Logger;

import java.io.IOException;

/**
 * 列表里的语音介绍：一次只播一条，播放中的条目显示暂停图标
 */
public class AudioPlayer implements View.OnClickListener {

    private static final AudioPlayer instance = new AudioPlayer();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The user whose clip the manager holds; this code only ever replaces it and never clears it.
     */
    private String currentUserId;
    private ImageView currentIcon;
    /**
     * The icons of the row that started the current clip, used whenever its icon is repainted.
     */
    private int playRes;
    private int pauseRes;
    private PlayStatusCallback callback;

    public interface PlayStatusCallback {
        void onPlay();

        void onPause();

        void onCompletion();
    }

    public static AudioPlayer getInstance() {
        return instance;
    }

    public void setOnPlayStatusCallBack(PlayStatusCallback callback) {
        this.callback = callback;
    }

    /**
     * 点击某人的语音：正在播的是他则暂停/继续，否则从头播放他的语音
     */
    public void init(String userId, Context context, String url, ImageView icon, int playRes, int pauseRes, View extra) {
        AudioPlayerManager manager = AudioPlayerManager.getInstance();
        // For the same user while the manager is busy, the new icon is taken over and playback
        // toggles instead of restarting.
        if (userId.equals(currentUserId) && manager.getPlayerState() != AudioPlayerManager.STATE_IDLE) {
            currentIcon = icon;
            onClick(icon);
            return;
        }
        if (currentIcon != null) {
            // The previous row is reset to its own play icon before the fields switch to the new
            // row.
            currentIcon.setImageResource(this.playRes);
        }
        currentUserId = userId;
        currentIcon = icon;
        this.playRes = playRes;
        this.pauseRes = pauseRes;
        try {
            manager.play(KeyboardUtils.formatPath(url), mp -> {
                // The fields are read when playback ends, so the repaint goes to whichever icon
                // holds the clip at that moment.
                if (currentIcon != null) {
                    currentIcon.setImageResource(this.playRes);
                }
                if (callback != null) {
                    callback.onCompletion();
                }
            });
        } catch (IOException e) {
            Logger.d("语音播放失败 " + e);
            // On failure the row keeps its play icon and no callback runs.
            icon.setImageResource(playRes);
            return;
        }
        icon.setImageResource(pauseRes);
        // 调用方在 init 之后才设置回调
        handler.post(() -> {
            if (callback != null) {
                callback.onPlay();
            }
        });
    }

    /**
     * 绑定条目时调用：是当前语音的人就把图标接过来，播放中显示暂停图标，否则显示播放图标
     */
    public void checkCurrentHolder(String userId, ImageView icon, int playRes, int pauseRes, View extra) {
        int state = AudioPlayerManager.getInstance().getPlayerState();
        // A null userId never matches, and an idle manager means no row is current.
        boolean current = userId != null && userId.equals(currentUserId) && state != AudioPlayerManager.STATE_IDLE;
        if (current) {
            currentIcon = icon;
        } else if (icon == currentIcon) {
            currentIcon = null;
        }
        icon.setImageResource(current && state == AudioPlayerManager.STATE_PLAYING ? pauseRes : playRes);
    }

    /**
     * 暂停或继续当前语音（悬浮播放器的按钮）
     */
    @Override
    public void onClick(View v) {
        AudioPlayerManager manager = AudioPlayerManager.getInstance();
        // In any other state, such as idle, a click does nothing.
        if (manager.getPlayerState() == AudioPlayerManager.STATE_PLAYING) {
            manager.pausePlay();
            if (currentIcon != null) {
                currentIcon.setImageResource(playRes);
            }
            if (callback != null) {
                callback.onPause();
            }
        } else if (manager.getPlayerState() == AudioPlayerManager.STATE_PAUSED) {
            manager.resumePlay();
            if (currentIcon != null) {
                currentIcon.setImageResource(pauseRes);
            }
            if (callback != null) {
                callback.onPlay();
            }
        }
    }
}
