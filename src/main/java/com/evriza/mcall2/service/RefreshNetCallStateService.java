/*
 * Has no work of its own and cannot be bound, since onBind returns null; it only exists while
 * started.
 */
package com.evriza.mcall2.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs for the length of a net call; the main screen stops it when the call ends.
 */
public class RefreshNetCallStateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
