package com.zf;

/**
 * Told of the activity's pause, resume and destroy by ZView, in the order the listeners were added.
 */
public interface LifecycleListener {
    void zOnPause();

    void zOnResume();

    void zOnDestroy();
}
