package com.zf;

import android.app.Activity;

/**
 * Hands key events on to the game.
 */
public class ZEventDispatcher {
    protected final Activity activity;

    public ZEventDispatcher(Activity activity) {
        this.activity = activity;
    }

    public void addEvent(int keyCode) {
        nativeAddEvent(keyCode);
    }

    private native void nativeAddEvent(int keyCode);
}
