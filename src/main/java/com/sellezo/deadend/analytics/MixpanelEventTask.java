package com.sellezo.deadend.analytics;

import org.json.JSONObject;

import java.util.Map;

/**
 * Runs on the UI thread: tracks the event with its parameters as properties.
 */
class MixpanelEventTask implements Runnable {
    private final DEMixpanel tracker;
    private final Map<String, Object> params;
    private final String name;

    MixpanelEventTask(DEMixpanel tracker, Map<String, Object> params, String name) {
        this.tracker = tracker;
        this.params = params;
        this.name = name;
    }

    @Override
    public void run() {
        tracker.mixpanel.track(name, new JSONObject(params));
    }
}
