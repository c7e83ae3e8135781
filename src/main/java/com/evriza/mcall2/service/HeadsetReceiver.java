/*
 * Switches the speakerphone from the broadcast's "state" extra. A value of 0, or a missing extra,
 * turns the speaker on; any other value turns it off.
 */
package com.evriza.mcall2.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * 插上耳机时声音走耳机，拔下后回到扬声器
 */
public class HeadsetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(intent.getIntExtra("state", 0) == 0);
    }
}
