/*
 * Forwards destroy, pause and resume callbacks to a fixed list of analytics trackers, a DEMixpanel
 * then a DEAppsFlyer, calling each in that order.
 */
package com.sellezo.deadend.analytics;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import com.zf.LifecycleListener;

import java.util.ArrayList;
import java.util.List;

public class ListenerGroup implements LifecycleListener {
    private final List<AnalyticsTracker> listeners;
    private final GLSurfaceView view;

    public ListenerGroup(Activity activity, GLSurfaceView glView) {
        this.view = glView;
        this.listeners = new ArrayList<>();
        // Trackers are built from the activity and GL view here; the list is private with no add
        // method, so no tracker can join later.
        this.listeners.add(new DEMixpanel(activity, glView));
        this.listeners.add(new DEAppsFlyer(activity, glView));
    }

    @Override
    public void zOnDestroy() {
        for (AnalyticsTracker tracker : this.listeners) {
            tracker.zOnDestroy();
        }
    }

    @Override
    public void zOnPause() {
        for (AnalyticsTracker tracker : this.listeners) {
            tracker.zOnPause();
        }
    }

    @Override
    public void zOnResume() {
        for (AnalyticsTracker tracker : this.listeners) {
            tracker.zOnResume();
        }
    }
}
