package com.zf;

import android.app.Activity;

/**
 * The device and system facts that the game asks for; told of the activity's lifecycle.
 */
public class ZSystemInfo implements LifecycleListener {
    protected final Activity activity;

    public ZSystemInfo(Activity activity) {
        this.activity = activity;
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
