package com.sellezo.deadend.analytics;

/**
 * Runs on the GL thread: hands the Mixpanel tracker to the game.
 */
class MixpanelInitTask implements Runnable {
    private final DEMixpanel tracker;

    MixpanelInitTask(DEMixpanel tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        DEMixpanel.nativeInitMixpanel(tracker);
    }
}
