/*
 * Binds to the main looper and holds its owner only through a WeakReference. Subclasses must
 * null-check that reference once the owner is collected.
 */
package com.evriza.mcall2.util;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that does not keep its owner alive.
 */
public class WeakHandler<T> extends Handler {
    protected final WeakReference<T> target;

    public WeakHandler(T target) {
        super(Looper.getMainLooper());
        // The main looper is used whichever thread builds the handler, so messages are always
        // handled on the main thread.
        this.target = new WeakReference<>(target);
    }
}
