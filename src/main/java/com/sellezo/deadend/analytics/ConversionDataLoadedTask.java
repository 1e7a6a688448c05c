package com.sellezo.deadend.analytics;

/**
 * Runs on the GL thread: hands the stored conversion data to the game as its entries.
 */
class ConversionDataLoadedTask implements Runnable {
    private final DEAppsFlyer tracker;

    ConversionDataLoadedTask(DEAppsFlyer tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        DEAppsFlyer.nativeInstallConversionDataLoaded(tracker.conversionData.get().entrySet().iterator());
    }
}
