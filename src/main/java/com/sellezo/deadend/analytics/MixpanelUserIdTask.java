package com.sellezo.deadend.analytics;

/**
 * Runs on the UI thread: identifies the user to Mixpanel.
 */
class MixpanelUserIdTask implements Runnable {
    private final DEMixpanel tracker;
    private final String userId;

    MixpanelUserIdTask(DEMixpanel tracker, String userId) {
        this.tracker = tracker;
        this.userId = userId;
    }

    @Override
    public void run() {
        tracker.mixpanel.identify(userId);
    }
}
