package com.sellezo.deadend.analytics;

/**
 * Runs on the GL thread: hands the AppsFlyer tracker to the game.
 */
class AppsFlyerInitTask implements Runnable {
    private final DEAppsFlyer tracker;

    AppsFlyerInitTask(DEAppsFlyer tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        DEAppsFlyer.nativeInitAppsFlyer(tracker);
    }
}
