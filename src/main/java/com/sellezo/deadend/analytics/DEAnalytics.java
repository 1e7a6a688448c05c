/*
 * Fans the game's lifecycle callbacks out to two analytics trackers, a Mixpanel one and an
 * AppsFlyer one, both built in the constructor from the same activity and GL view. Each of
 * destroy, pause and resume is forwarded to every tracker in the order they were added, Mixpanel
 * first.
 */
package com.sellezo.deadend.analytics;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import com.zf.LifecycleListener;

import java.util.ArrayList;
import java.util.List;

public class DEAnalytics implements LifecycleListener {
    private final GLSurfaceView glView;
    private final List<AnalyticsTracker> analyticsList;

    public DEAnalytics(Activity activity, GLSurfaceView glView) {
        this.glView = glView;
        analyticsList = new ArrayList<AnalyticsTracker>();
        analyticsList.add(new DEMixpanel(activity, glView));
        analyticsList.add(new DEAppsFlyer(activity, glView));
    }

    @Override
    public void zOnDestroy() {
        for (AnalyticsTracker t : analyticsList) {
            t.zOnDestroy();
        }
    }

    @Override
    public void zOnPause() {
        for (AnalyticsTracker t : analyticsList) {
            t.zOnPause();
        }
    }

    @Override
    public void zOnResume() {
        for (AnalyticsTracker t : analyticsList) {
            t.zOnResume();
        }
    }
}
