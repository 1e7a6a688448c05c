package com.sellezo.deadend.analytics;

import com.zf.LifecycleListener;

import java.util.Map;

/**
 * Trackers also receive lifecycle callbacks, forwarded by DEAnalytics.
 */
interface AnalyticsTracker extends LifecycleListener {
    void processEvent(String str, Map<String, Object> map);

    void setUserID(String str);
}
