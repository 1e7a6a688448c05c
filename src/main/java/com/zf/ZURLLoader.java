package com.zf;

import android.app.Activity;

/**
 * The URL loading service that the game reaches under ZView.URL_LOADER_KEY.
 */
public class ZURLLoader {
    protected final Activity activity;
    protected final ZView view;

    public ZURLLoader(Activity activity, ZView view) {
        this.activity = activity;
        this.view = view;
    }
}
