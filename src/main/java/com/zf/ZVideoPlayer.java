package com.zf;

import android.app.Activity;

/**
 * The video service that the game reaches under ZView.VIDEO_PLAYER_KEY.
 */
public class ZVideoPlayer {
    protected final Activity activity;

    public ZVideoPlayer(Activity activity) {
        this.activity = activity;
    }
}
