package com.zf;

import android.content.res.AssetManager;

/**
 * The sound service that the game reaches under ZView.SOUND_PLAYER_KEY; it plays from the assets.
 */
public class ZSoundPlayer {
    protected final AssetManager assetManager;

    public ZSoundPlayer(AssetManager assetManager) {
        this.assetManager = assetManager;
    }
}
