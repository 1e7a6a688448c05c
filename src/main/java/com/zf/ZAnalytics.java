/*
 * Tracks whether an analytics session is open: onStart marks it open and onStop marks it closed,
 * each logging the change. The lifecycle callbacks from ZView do nothing here.
 */
package com.zf;

import android.app.Activity;

import com.zf.logging.Logger;

/**
 * The framework's analytics service; a session runs from onStart to onStop.
 */
public class ZAnalytics implements LifecycleListener {
    private static final String TAG = "ZAnalytics";

    protected final Activity activity;
    protected final ZSystemInfo systemInfo;
    protected final Preferences preferences;
    /**
     * Volatile so a change made on one thread is seen at once by reads on other threads.
     */
    volatile boolean sessionStarted = false;

    public ZAnalytics(Activity activity, ZSystemInfo systemInfo, Preferences preferences) {
        this.activity = activity;
        this.systemInfo = systemInfo;
        this.preferences = preferences;
    }

    public void onStart() {
        Logger.debug(TAG, "session started");
        sessionStarted = true;
    }

    public void onStop() {
        Logger.debug(TAG, "session stopped");
        sessionStarted = false;
    }

    @Override
    public void zOnPause() {
    }

    @Override
    public void zOnResume() {
    }

    @Override
    public void zOnDestroy() {
    }
}
